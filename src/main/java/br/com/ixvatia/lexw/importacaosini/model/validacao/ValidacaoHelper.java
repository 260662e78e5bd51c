package br.com.ixvatia.lexw.importacaosini.model.validacao;

import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.DetalheInvalidoException;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;

/**
 * Helper para chamar todas as validações para um Detalhe.
 */
public class ValidacaoHelper {
    /**
     * Created eagerly at class load. The helper holds no fields, so one instance serves every
     * caller.
     */
    private static final ValidacaoHelper INSTANCIA = new ValidacaoHelper();

    /**
     * Construtor privado para previnir que classe seja instânciada por outras classes.
     */
    private ValidacaoHelper() {}

    /**
     * Obtém a instância do Helper de validação de Detalhe.
     * @return Instância.
     */
    public static ValidacaoHelper getInstancia() {
        return INSTANCIA;
    }

    /**
     * Realiza todas as validações para um detalhe.
     * @param detalhe Detalhe a ser validado.
     * @throws ImportacaoSiniException Alguma problema durante o processo de validações.
     */
    public void validarDetalhe(final DetalheSiniVO detalhe) throws ImportacaoSiniException {
        // Rejects null with a domain exception before any validator would fail on a null
        // dereference.
        if (detalhe == null) {
            throw new DetalheInvalidoException("O detalhe está nulo");
        }

        // Order matters: if the dossier check throws (for example, dossier missing), the workflow
        // check never runs. Fresh validator instances are made on every call.
        new ValidacaoDossie().validar(detalhe);

        new ValidacaoWorkflow().validar(detalhe);
    }
}
