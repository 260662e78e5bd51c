/*
 * Map key pairing a UF code with a locality code; equals and hashCode both use the two fields, so
 * equal pairs find the same entry and null parts compare as equal.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.vo;

/**
 * Chave de localidade no cache: sigla da UF e código da localidade.
 */
public class ChaveUfLocalidade
{

	private final String uf;

	private final Integer codigo;

	public ChaveUfLocalidade(final String ufNova, final Integer codigoNovo)
	{
		this.uf = ufNova;
		this.codigo = codigoNovo;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof ChaveUfLocalidade))
		{
			return false;
		}
		final ChaveUfLocalidade outra = (ChaveUfLocalidade) obj;
		return java.util.Objects.equals(this.uf, outra.uf) && java.util.Objects.equals(this.codigo, outra.codigo);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.uf, this.codigo);
	}
}
