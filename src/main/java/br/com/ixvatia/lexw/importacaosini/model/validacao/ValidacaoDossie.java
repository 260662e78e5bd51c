/*
 * Checks a detail record against the dossiers stored in the system. The current dossier, fetched
 * through the factory's DAO, must exist or a DossieInexistenteException stops validation. Its
 * branch, line and insurer codes are then compared with fields cut from the claim key, and each
 * mismatch is added to the detail's error set rather than thrown. DAO integration failures are
 * logged and rethrown wrapped in ImportacaoSiniException.
 */
package br.com.ixvatia.lexw.importacaosini.model.validacao;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.gerenciaworkflow.model.enums.TipoEvento;
import br.com.ixvatia.lexw.importacaosini.model.dao.AbstractDAOFactory;
import br.com.ixvatia.lexw.importacaosini.model.dao.interfaces.DossieDAO;
import br.com.ixvatia.lexw.importacaosini.model.exception.ImportacaoSiniException;
import br.com.ixvatia.lexw.importacaosini.model.exception.detalhe.DossieInexistenteException;
import br.com.ixvatia.lexw.importacaosini.model.vo.DetalheSiniVO;
import br.com.ixvatia.lexw.importacaosini.model.vo.DossieVO;

import org.apache.log4j.Logger;

/**
 * Validação entre o dossiê do detalhe e o existe no sistema.
 */
public class ValidacaoDossie implements Validacao {
    private static final Logger LOGGER = Logger.getLogger(ValidacaoDossie.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void validar(final DetalheSiniVO detalhe) throws ImportacaoSiniException {
        try {
            final DossieDAO dao = AbstractDAOFactory.getDAOFactory().getDossieDAO();

            // A null result means no dossier has this number, so this check must come before
            // validarDossie, which reads the dossier's fields without a null guard.
            DossieVO dossieAtual = dao.consultarDossie(detalhe.getNumeroDossieAtual());
            if (dossieAtual == null) {
                throw new DossieInexistenteException(
                        new StringBuilder("Dossiê Atual não existe ").append(detalhe.getNumeroDossieAtual()).toString());
            }
            // Mismatch messages are added before the previous-dossier check, so they stay on the
            // detail even if that check then throws.
            this.validarDossie(detalhe, dossieAtual);

            // Only transfer events look at the previous dossier, and only for existence; its codes
            // are not compared with the claim key.
            if (TipoEvento.TRANSFERENCIA_CHAVE_SINISTRO == detalhe.getEvento()) {
                final DossieVO dossieAnterior = dao.consultarDossie(detalhe.getNumeroDossieAnterior());
                if (dossieAnterior == null) {
                    throw new DossieInexistenteException(new StringBuilder("Dossiê Anterior não existe ")
                            .append(detalhe.getNumeroDossieAnterior()).toString());
                }
            }
        } catch (IntegrationException e) {
            // Only IntegrationException is wrapped; parsing errors from validarDossie are
            // unchecked and pass through unchanged.
            LOGGER.error("IntegrationException", e);
            throw new ImportacaoSiniException(e);
        }
    }

    /**
     * Realiza as seguintes validações:<br/>
     * <ul>
     * <li>Se a sucursal do jurídico é igual a da técnica</li>
     * <li>Se a ramo do jurídico é igual a da técnica</li>
     * <li>Se a cia do jurídico é igual a da técnica</li>
     * </ul>
     * <b>Observação:</b> este método sempre deve ser chamado depois da validação se o dossiê existe.
     *
     * @param detalhe Detalhe em que está sendo feito as validações.
     * @param dossie Dossiê para realizar as validações.
     */
    private void validarDossie(final DetalheSiniVO detalhe, final DossieVO dossie) {
        // The detail's error set must be non-null here, and the no-arg DetalheSiniVO constructor
        // leaves it null. A null code records an error and skips parsing.
        if (dossie.getCodigoSucursal() == null) {
            detalhe.getErros().add("Sucursal não existe para o Dossiê");
        } else {
            // Characters 1 to 3 of the claim key are parsed, so leading zeros drop out: key
            // 0045... gives 45. A short key or non-digits throw an unchecked exception.
            final Integer codigoSucursal = Integer.parseInt(detalhe.getChaveSinistro().substring(1, 4));
            if (!codigoSucursal.equals(dossie.getCodigoSucursal())) {
                detalhe.getErros()
                        .add(new StringBuilder("Sucursal da Técnica - ").append(codigoSucursal)
                                .append(" difere da Sucursal do Jurídico - ")
                                .append(dossie.getCodigoSucursal()).toString());
            }
        }

        if (dossie.getCodigoRamo() == null) {
            detalhe.getErros().add("Ramo não existe para o Dossiê");
        } else {
            // Characters 4 to 6 hold the line code; key 0123456789 gives 456.
            final Integer codigoRamo = Integer.parseInt(detalhe.getChaveSinistro().substring(4, 7));
            if (!codigoRamo.equals(dossie.getCodigoRamo())) {
                detalhe.getErros().add(new StringBuilder("Ramo da Técnica - ").append(codigoRamo)
                        .append(" difere da Ramo do Jurídico - ").append(dossie.getCodigoRamo()).toString());
            }
        }

        if (dossie.getCodigoSeguradora() == null) {
            detalhe.getErros().add("Cia não existe para o Dossiê");
        } else {
            // Parsed as Long because Long.equals is false for an Integer argument even when the
            // values match; key 0123456789 gives insurer 789.
            final Long codigoSeguradora = Long.parseLong(detalhe.getChaveSinistro().substring(7, 10));
            if (!codigoSeguradora.equals(dossie.getCodigoSeguradora())) {
                detalhe.getErros().add(new StringBuilder("Cia da Técnica - ").append(codigoSeguradora)
                        .append(" difere da Cia do Jurídico - ").append(dossie.getCodigoSeguradora()).toString());
            }
        }
    }
}
