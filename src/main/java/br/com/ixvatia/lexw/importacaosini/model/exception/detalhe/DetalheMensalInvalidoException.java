package br.com.ixvatia.lexw.importacaosini.model.exception.detalhe;

/**
 * <b>Exceção para o processamento da importação, caso na linha do detalhe
 * mensal, existe problemas com o padrão de preenchimento dos campos.</b>
 * <p>
 * Os erros são:
 * <ul>
 * <li>detalheInvalido - Quando o detalhe linha possui um caractere inválido para
 * se transformar em número.
 * </ul>
 * </p>
 */
public class DetalheMensalInvalidoException extends DetalheInvalidoException {

	/**
	 * This class uses a generated version id rather than 1L; keep it unchanged, or instances
	 * serialized with the current value will no longer deserialize.
	 */
	private static final long serialVersionUID = 5592420006219607735L;

	public DetalheMensalInvalidoException() {
	}

	public DetalheMensalInvalidoException(String message) {
		super(message);
	}

	public DetalheMensalInvalidoException(Throwable cause) {
		super(cause);
	}

	public DetalheMensalInvalidoException(String message, Throwable cause) {
		super(message, cause);
	}
}
