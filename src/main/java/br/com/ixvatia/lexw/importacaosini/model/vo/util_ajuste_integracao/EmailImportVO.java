/*
 * Mutable bean carrying one e-mail event's addresses, subject, body, type, user codes and
 * generated keys. Each sits behind a plain getter and setter, with no checks and no defaults
 * beyond Java's own.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

/**
 * Evento de e-mail gravado por EmailDAO.incluirEventoEmail (EVNTO_EMAIL_JURID, DESCR_EVNTO_JURID e
 * DSTNA_EMAIL_JURID). Os códigos de usuário ficam 0 quando não informados.
 */
public class EmailImportVO {

	/**
	 * Addresses and texts are stored as given; null and empty values pass through unchanged.
	 */
	private String emailDoSistema;
	private String assunto;
	/**
	 * The type is an int, so an unset instance reports 0.
	 */
	private int tipoEmail;
	private String corpoDoEmail;
	private String emailDoUsuarioDestinatarioEmail;
	/**
	 * Primitive ints, so an unset user code reads 0 and can never be null.
	 */
	private int codigoUsuarioRemetente;
	private int codigoUsuarioDestinatarioEmail;
	/**
	 * Primitive longs default to 0, so a key that was never set reads as 0 to any caller.
	 */
	private long chaveArtificialEventoEmailJurid;
	private long chaveArtificialDescricaoEventoEmail;

	public String getEmailDoSistema() {
		return emailDoSistema;
	}

	public void setEmailDoSistema(String emailDoSistema) {
		this.emailDoSistema = emailDoSistema;
	}

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	public int getTipoEmail() {
		return tipoEmail;
	}

	public void setTipoEmail(int tipoEmail) {
		this.tipoEmail = tipoEmail;
	}

	public String getCorpoDoEmail() {
		return corpoDoEmail;
	}

	public void setCorpoDoEmail(String corpoDoEmail) {
		this.corpoDoEmail = corpoDoEmail;
	}

	public String getEmailDoUsuarioDestinatarioEmail() {
		return emailDoUsuarioDestinatarioEmail;
	}

	public void setEmailDoUsuarioDestinatarioEmail(String emailDoUsuarioDestinatarioEmail) {
		this.emailDoUsuarioDestinatarioEmail = emailDoUsuarioDestinatarioEmail;
	}

	public int getCodigoUsuarioRemetente() {
		return codigoUsuarioRemetente;
	}

	public void setCodigoUsuarioRemetente(int codigoUsuarioRemetente) {
		this.codigoUsuarioRemetente = codigoUsuarioRemetente;
	}

	public int getCodigoUsuarioDestinatarioEmail() {
		return codigoUsuarioDestinatarioEmail;
	}

	public void setCodigoUsuarioDestinatarioEmail(int codigoUsuarioDestinatarioEmail) {
		this.codigoUsuarioDestinatarioEmail = codigoUsuarioDestinatarioEmail;
	}

	public long getChaveArtificialEventoEmailJurid() {
		return chaveArtificialEventoEmailJurid;
	}

	public void setChaveArtificialEventoEmailJurid(long chaveArtificialEventoEmailJurid) {
		this.chaveArtificialEventoEmailJurid = chaveArtificialEventoEmailJurid;
	}

	public long getChaveArtificialDescricaoEventoEmail() {
		return chaveArtificialDescricaoEventoEmail;
	}

	public void setChaveArtificialDescricaoEventoEmail(long chaveArtificialDescricaoEventoEmail) {
		this.chaveArtificialDescricaoEventoEmail = chaveArtificialDescricaoEventoEmail;
	}
}
