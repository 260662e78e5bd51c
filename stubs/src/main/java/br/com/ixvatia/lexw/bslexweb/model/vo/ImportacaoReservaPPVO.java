/*
 * Stand-in for the BsLexWeb application's ImportacaoReservaPPVO (that application's API can't be
 * had): the PP reserve spreadsheet BsLexWeb sends to gerarArquivoImportacaoReservaPP, with the user
 * who sent it. The setters are how the sender fills it.
 */
package br.com.ixvatia.lexw.bslexweb.model.vo;

import java.io.Serializable;
import java.util.List;

public class ImportacaoReservaPPVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ImportacaoReservaPPRowVO> registrosImportacaoReserva;

    private String nomeArquivo;

    private UsuarioVO usuarioVO;

    public List<ImportacaoReservaPPRowVO> getRegistrosImportacaoReserva() {
        return registrosImportacaoReserva;
    }

    public void setRegistrosImportacaoReserva(List<ImportacaoReservaPPRowVO> registrosImportacaoReserva) {
        this.registrosImportacaoReserva = registrosImportacaoReserva;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public UsuarioVO getUsuarioVO() {
        return usuarioVO;
    }

    public void setUsuarioVO(UsuarioVO usuarioVO) {
        this.usuarioVO = usuarioVO;
    }
}
