package br.com.ixvatia.lexw.importacaosini.model.validacao;

import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

/**
 * Contrato para a implementação de validações.
 */
interface Validacao {
    /**
     * Realiza uma validação específica em um detalhe.
     * @param detalhe Detalhe a ser validado.
     * @throws ImportacaoSiniException Alguma problema durante o processo de validação.
     */
    void validar(DetalheSiniVO detalhe) throws ImportacaoSiniException;
}
