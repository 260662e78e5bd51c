/*
 * Works like BaseFullSiniVO but adds a life key. The constructor scales saldo by 100 the same way
 * and sets lanca to true. Equality and hashing use chaveVida and numeroDossie, not chaveSinistro,
 * so two lines with different claim keys but the same life key and dossier count as duplicates.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

public class BaseFullSiseVO {

	private String chaveSinistro;
	private String numeroDossie;	
    private String chaveVida;
	private double saldo;
	/**
	 * Starts true; only setLanca changes it.
	 */
	private boolean lanca;

	/**
	 * In the argument order, chaveVida comes last, after saldo. A saldo of "250" yields 2.5, and
	 * null or non-numeric text throws.
	 */
	public BaseFullSiseVO(String chaveSinistro, String numeroDossie, String saldo, String chaveVida) {	
		this.chaveSinistro = chaveSinistro;
		this.numeroDossie = numeroDossie;
		this.chaveVida = chaveVida;
		this.saldo = new Double(saldo) / 100.0d;
		this.lanca = true;
	}
	
	public String getChaveSinistro() {
		return chaveSinistro;
	}

	public void setChaveSinistro(String chaveSinistro) {
		this.chaveSinistro = chaveSinistro;
	}

    public String getChaveVida()
    {
        return this.chaveVida;
    }
    
    public void setChaveVida(String chaveVida)
    {
        this.chaveVida = chaveVida;
    }
    
	public String getNumeroDossie() {
		return numeroDossie;
	}

	public void setNumeroDossie(String numeroDossie) {
		this.numeroDossie = numeroDossie;
	}

	public double getSaldo() {
		return saldo;
	}

	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}	
	
    /**
     * Must stay in step with equals, since both use chaveVida and numeroDossie. Changing the key
     * fields in one means changing the other.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((chaveVida == null) ? 0 : chaveVida.hashCode());
        result = prime * result + ((numeroDossie == null) ? 0 : numeroDossie.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        BaseFullSiseVO other = (BaseFullSiseVO) obj;
        if (chaveVida == null)
        {
            if (other.chaveVida != null) return false;
        }
        else
            if (!chaveVida.equals(other.chaveVida)) return false;
        if (numeroDossie == null)
        {
            if (other.numeroDossie != null) return false;
        }
        else if (!numeroDossie.equals(other.numeroDossie)) return false;
        return true;
    }

    /**
     * Prints all four fields, including chaveSinistro, even though chaveSinistro plays no part in
     * equality.
     */
    @Override
    public String toString()
    {
		StringBuilder toBuilder = new StringBuilder();
		toBuilder.append("Chave vida = ");
		toBuilder.append(this.chaveVida);
		toBuilder.append(", numeroDossie +  ");
		toBuilder.append(this.numeroDossie);
		toBuilder.append(", chave sinistro = ");
		toBuilder.append(this.chaveSinistro);
		toBuilder.append(", saldo = ");
		toBuilder.append(this.saldo);
		return toBuilder.toString();
    }

	public boolean isLanca() {
		return lanca;
	}

	public void setLanca(boolean lanca) {
		this.lanca = lanca;
	}

}
