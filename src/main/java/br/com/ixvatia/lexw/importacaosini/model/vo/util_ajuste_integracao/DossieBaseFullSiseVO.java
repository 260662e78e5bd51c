/*
 * Same grouping as DossieBaseFullSiniVO but for BaseFullSiseVO lines: a dossier number, a list of
 * lines and a positive-sum check.
 */
package br.com.ixvatia.lexw.importacaosini.model.vo.util_ajuste_integracao;

import java.util.ArrayList;
import java.util.List;

public class DossieBaseFullSiseVO
{
    private String numeroDossie;

    private List<BaseFullSiseVO> lista = new ArrayList<>();
    
    /**
     * Adds all saldos, ignoring lanca, and returns true only for a strictly positive total. A list
     * replaced by null through setLista makes this throw.
     */
    public boolean isValorMaiorQueZero(){
		double d = 0.0d;
		
		for (BaseFullSiseVO obj : this.getLista()) {
			d += obj.getSaldo();
		}
		
		if(d > 0){
			return true;
		} else {
			return false;
		}
	}
    
    public List<BaseFullSiseVO> getLista()
    {
        return lista;
    }

    public void setLista(List<BaseFullSiseVO> lista)
    {
        this.lista = lista;
    }

    public String getNumeroDossie()
    {
        return numeroDossie;
    }

    public void setNumeroDossie(String numeroDossie)
    {
        this.numeroDossie = numeroDossie;
    }
    
    @Override
    public String toString()
    {
		StringBuilder toBuilder = new StringBuilder();
		toBuilder.append("numero dossie = ");
		toBuilder.append(this.numeroDossie);
		return toBuilder.toString();
    }
    
}
