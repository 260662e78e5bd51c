/*
 * Reads branch data through CTG calls to CICS programs obtained from CICSFactory, and maps the
 * returned fields into CacheSucursalVO and its nested CacheSucursalCorpVO. A single lookup sets
 * WS-CD-SUCURSAL, executes, checks WS-CODIGO-RETORNO, and fills the corp VO, including the issuing
 * companies. Listing pages through the list program 300 rows at a time, keyed by the last code
 * seen. For each named row it calls the three-argument lookup on one lookup program shared by the
 * whole listing, then overwrites name, type, linked branch and status from the list row.
 * traduzirCampo rewrites public filter names into property paths under the VO prefix before the
 * superclass handles the criterion.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.impl;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.component.ctggateway.InputSet;
import br.com.ixvatia.bsad.component.ctggateway.ResultSet;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.CICSFactory;
import br.com.ixvatia.lexw.importacaosini.model.cache.service.AbstractSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.SucursalSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.util.CacheCriterio;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheEmpresaVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSeguradoraVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalCorpVO;
import br.com.ixvatia.lexw.importacaosini.model.cache.vo.CacheSucursalVO;
import br.com.ixvatia.lexw.importacaosini.model.util.PathFileServerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Cache de dados para tabela de sucursais no CICS.
 * Este cache usa o CORP/CICS para obter informações das sucursais.
 * 
 * @see br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.SucursalSERVICE
 */
public class CICSSucursalSERVICE extends AbstractSERVICE implements SucursalSERVICE {
    
    private static final Logger LOGGER = Logger.getLogger( CICSSucursalSERVICE.class );

	/**
	 * Prefix for the property paths built in traduzirCampo, e.g. "codigoSucursal" becomes
	 * "sucursalCorpVO.codigo".
	 */
	private static final String VO = "sucursalCorpVO.";
	
	
	/*
	 * Construtor
	 */
	public CICSSucursalSERVICE() throws IntegrationException{
	}

	/**
	 * Uses a fresh program from CICSFactory on each call. A null or non-numeric code makes
	 * Long.valueOf throw NumberFormatException, which the catch below turns into
	 * IntegrationException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public CacheSucursalVO consultarSucursal( String codigoSucursal ) throws IntegrationException {
		
		// inicializando classes usadas na chamada
		CTGProgram pgm = CICSFactory.getConsultarSucursal();
		InputSet inputSet = pgm.getInputSet();
		ResultSet rs = null;
		try {
			inputSet.setLong( "WS-CD-SUCURSAL", Long.valueOf( codigoSucursal ) );
			// The result VO is built and linked before execution, so the error return below yields
			// an object whose corp part holds only the code.
			CacheSucursalVO sucursalVO = new CacheSucursalVO();
			CacheSucursalCorpVO sucursalCorpVO = new CacheSucursalCorpVO();
			sucursalCorpVO.setCodigo( codigoSucursal );
			sucursalVO.setSucursalCorpVO( sucursalCorpVO );			
			rs = pgm.execute();
			// A nonzero return code is logged with the error fields and answered with that
			// code-only VO instead of an exception.
			if ( rs.getLong( "WS-CODIGO-RETORNO" ) != 0 ) {
				StringBuilder mensagemRetorno = new StringBuilder( "Erro ao consultar a sucursal " );
				mensagemRetorno.append( codigoSucursal );
				mensagemRetorno.append( ": Código de Retorno: " );
				mensagemRetorno.append( rs.getLong( "WS-CODIGO-RETORNO" ) );
				mensagemRetorno.append( ", Mensagem: " );
				mensagemRetorno.append( rs.getLong("WS-GSBS-ERR-SUC" ) );
				mensagemRetorno.append( ", SQL Code: " );
				mensagemRetorno.append( rs.getLong("WS-SQLERRML" ) );
				mensagemRetorno.append( ", Mensagem erro SQL: " );
				mensagemRetorno.append( rs.getString("WS-SQLERRMC" ) );
				LOGGER.fatal(new StringBuilder("Ocorreu um erro na consulta de sucursal: ").append(mensagemRetorno.toString()).toString());
				return sucursalVO;
			} 
			sucursalCorpVO.setNome( rs.getString( "WS-NOME-SUC" ) );
			sucursalCorpVO.setCnpj( String.valueOf( rs.getLong( "WS-CNPJ-SUC" ) ) );
			// Street is trimmed and then joined to number and complement with no separator, e.g.
			// "Rua A ", 123, "sala 2" gives "Rua A123sala 2".
			sucursalCorpVO.setEndereco(new StringBuilder(rs.getString("WS-NM-LOGRADOURO-SUC").trim()).append( rs.getLong( "WS-NUMERO-END-SUC" ) ).append(rs.getString("WS-COMPLEMENTO-SUC")).toString());
			sucursalCorpVO.setBairro( rs.getString( "WS-BAIRRO-SUC" ) );
			sucursalCorpVO.setCidade( rs.getString( "WS-CIDADE-SUC" ) );
			sucursalCorpVO.setCep( String.valueOf( rs.getLong( "WS-CEP-SUC" ) ) );
			sucursalCorpVO.setUf( rs.getString( "WS-UF-SUC" ) );
			// Area code and number are joined by one space, e.g. 11 and 55551234 give "11
			// 55551234".
			sucursalCorpVO.setTelefone(new StringBuilder(String.valueOf(rs.getLong("WS-DDD-FONE-SUC"))).append(" ").append( rs.getLong( "WS-NRO-FONE-SUC" ) ).toString());
			// A null WS-TPO-SUC makes intValue throw NullPointerException, which is caught below
			// and rethrown as IntegrationException.
			sucursalCorpVO.setTipo(getTipoSucursal(rs.getLongObject("WS-TPO-SUC").intValue()));
			// The linked branch is a stub carrying only its code; a null value becomes the text
			// "null" through String.valueOf.
			sucursalCorpVO.setSucursalDependente(new CacheSucursalCorpVO(String.valueOf(rs.getLongObject( "WS-CD-SUC-VINCULADA"))));
			sucursalCorpVO.setIcms( rs.getString( "WS-INSCR-EST-SUC" ) );
			sucursalCorpVO.setIss( rs.getString( "WS-INSCR-MUNIC-SUC" ) );
			sucursalCorpVO.setCodigoCia( (int) rs.getLong( "WS-CD-CIA-SUC" ));
			sucursalVO.setNire(rs.getString( "WS-NIRE-SUC" ));
			ArrayList<CacheEmpresaVO> lista = new ArrayList<CacheEmpresaVO>(); 
			// Walks the indexed WS-CIA-EMISSORA occurrences; null or zero entries are skipped, so
			// unused slots add no company.
			ResultSet reSet = rs.getIndexed("WS-CIA-EMISSORA"); 
			while(reSet.next()){
				Long codigo = reSet.getLongObject("WS-CIA-EMISSORA");
				if ((codigo != null) && (codigo.intValue() != 0)){
					CacheEmpresaVO empresaVO = new CacheEmpresaVO();
					CacheSeguradoraVO seguradoraVO = new CacheSeguradoraVO();
					seguradoraVO.setCodigo(codigo);
					empresaVO.setSeguradoraVO(seguradoraVO);
					
					lista.add(empresaVO);
				}	
			}
			sucursalCorpVO.setSeguradoras(lista);
			sucursalVO.setSucursalCorpVO(sucursalCorpVO );
			return sucursalVO;
		} catch ( Exception e ) {
			String mensagemRetorno = new StringBuilder("Erro ao consultar a sucursal ").append(codigoSucursal).toString();
			LOGGER.fatal(new StringBuilder("Ocorreu um erro na consulta de sucursal: ").append(mensagemRetorno).toString(), e);
			throw new IntegrationException(e.getMessage());
		}
		
	}

	/**
	 * Same mapping as the one-argument lookup, but on a program and input set owned by the caller,
	 * so listarSucursais reuses one program for many lookups. Each call overwrites WS-CD-SUCURSAL
	 * on that shared InputSet before executing, so one pgm must not serve two calls at once.
	 */
	public CacheSucursalVO consultarSucursal( String codigoSucursal, CTGProgram pgm, InputSet inputSet ) throws IntegrationException {
		
		ResultSet rs = null;
		try {
			inputSet.setLong( "WS-CD-SUCURSAL", Long.valueOf( codigoSucursal ) );
			CacheSucursalVO sucursalVO = new CacheSucursalVO();
			CacheSucursalCorpVO sucursalCorpVO = new CacheSucursalCorpVO();
			sucursalCorpVO.setCodigo( codigoSucursal );
			sucursalVO.setSucursalCorpVO( sucursalCorpVO );			
			rs = pgm.execute();
			// Error path matches the single lookup: logs and returns a VO carrying only the code.
			if ( rs.getLong( "WS-CODIGO-RETORNO" ) != 0 ) {
				StringBuilder mensagemRetorno = new StringBuilder( "Erro ao consultar a sucursal " );
				mensagemRetorno.append( codigoSucursal );
				mensagemRetorno.append( ": Código de Retorno: " );
				mensagemRetorno.append( rs.getLong( "WS-CODIGO-RETORNO" ) );
				mensagemRetorno.append( ", Mensagem: " );
				mensagemRetorno.append( rs.getLong("WS-GSBS-ERR-SUC" ) );
				mensagemRetorno.append( ", SQL Code: " );
				mensagemRetorno.append( rs.getLong("WS-SQLERRML" ) );
				mensagemRetorno.append( ", Mensagem erro SQL: " );
				mensagemRetorno.append( rs.getString("WS-SQLERRMC" ) );
				LOGGER.fatal(new StringBuilder("Ocorreu um erro na consulta de sucursal: ").append(mensagemRetorno.toString()).toString());
				return sucursalVO;
			} 
			sucursalCorpVO.setNome( rs.getString( "WS-NOME-SUC" ) );
			sucursalCorpVO.setCnpj( String.valueOf( rs.getLong( "WS-CNPJ-SUC" ) ) );
			sucursalCorpVO.setEndereco(new StringBuilder(rs.getString("WS-NM-LOGRADOURO-SUC").trim()).append( rs.getLong( "WS-NUMERO-END-SUC" ) ).append(rs.getString("WS-COMPLEMENTO-SUC")).toString());
			sucursalCorpVO.setBairro( rs.getString( "WS-BAIRRO-SUC" ) );
			sucursalCorpVO.setCidade( rs.getString( "WS-CIDADE-SUC" ) );
			sucursalCorpVO.setCep( String.valueOf( rs.getLong( "WS-CEP-SUC" ) ) );
			sucursalCorpVO.setUf( rs.getString( "WS-UF-SUC" ) );
			sucursalCorpVO.setTelefone(new StringBuilder(String.valueOf(rs.getLong("WS-DDD-FONE-SUC"))).append(" ").append( rs.getLong( "WS-NRO-FONE-SUC" ) ).toString());
			sucursalCorpVO.setTipo(getTipoSucursal(rs.getLongObject("WS-TPO-SUC").intValue()));
			sucursalCorpVO.setSucursalDependente(new CacheSucursalCorpVO(String.valueOf(rs.getLongObject( "WS-CD-SUC-VINCULADA"))));
			sucursalCorpVO.setIcms( rs.getString( "WS-INSCR-EST-SUC" ) );
			sucursalCorpVO.setIss( rs.getString( "WS-INSCR-MUNIC-SUC" ) );
			sucursalCorpVO.setCodigoCia( (int) rs.getLong( "WS-CD-CIA-SUC" ));
			sucursalVO.setNire(rs.getString( "WS-NIRE-SUC" ));
			ArrayList<CacheEmpresaVO> lista = new ArrayList<CacheEmpresaVO>(); 
			ResultSet reSet = rs.getIndexed("WS-CIA-EMISSORA"); 
			while(reSet.next()){
				Long codigo = reSet.getLongObject("WS-CIA-EMISSORA");
				if ((codigo != null) && (codigo.intValue() != 0)){
					CacheEmpresaVO empresaVO = new CacheEmpresaVO();
					CacheSeguradoraVO seguradoraVO = new CacheSeguradoraVO();
					seguradoraVO.setCodigo(codigo);
					empresaVO.setSeguradoraVO(seguradoraVO);
					
					lista.add(empresaVO);
				}	
			}
			sucursalCorpVO.setSeguradoras(lista);
			sucursalVO.setSucursalCorpVO(sucursalCorpVO );
			return sucursalVO;
		} catch ( Exception e ) {
			String mensagemRetorno = new StringBuilder("Erro ao consultar a sucursal ").append(codigoSucursal).toString();
			LOGGER.fatal(new StringBuilder("Ocorreu um erro na consulta de sucursal: ").append(mensagemRetorno).toString(), e);
			throw new IntegrationException(e.getMessage());
		}
		
	}
	
	

	/**
	 * Returns null, not an empty list, when the program reports an error, when no row qualifies,
	 * or on any exception; callers must check for null.
	 */
	@Override
	public List<CacheSucursalVO> listarSucursais() throws IntegrationException {
		// Inicializando classes usadas na chamada
		try {
			// Created once, outside the paging loop, and passed to every per-row lookup.
			CTGProgram pgmConsultar = CICSFactory.getConsultarSucursal();
			InputSet inputSetConsultar = pgmConsultar.getInputSet();
		
			CTGProgram pgm = CICSFactory.getListarSucursal();
			InputSet inputSet = pgm.getInputSet();
			ResultSet rs = null;
			List<CacheSucursalVO> lista = new ArrayList<CacheSucursalVO>();
			CacheSucursalVO sucursalVO = null;
			CacheSucursalCorpVO sucursalCorpVO = null;
			// The do-while runs its body before testing, so this value is always replaced by the
			// program's count before the condition reads it.
			int qtdRestante = -1;
			// The first page asks for rows after code 0; later pages ask for rows after the last
			// code returned.
			int codigoUltimaSucursal = 0;
		
			do{
				// All inputs are reset on every page; only GTAB1427-CD-ANTERIOR changes between
				// pages, and each page requests at most 300 rows.
				inputSet.setString("GTAB1427-ORDEM", "N");
				inputSet.setString("GTAB1427-SELECAO", " ");
				inputSet.setLong("GTAB1427-CD-ANTERIOR", new Long(codigoUltimaSucursal));
				inputSet.setLong("GTAB1427-QT-SUC", new Long(300L));
				rs = pgm.execute();
				// A nonzero return code on any page discards the rows already gathered and ends
				// the listing with null.
				if (rs.getLong("GTAB1427-CD-RETORNO") != 0){
					LOGGER.fatal(new StringBuilder("Erro listarSucursais(criterias). GTAB1427-DESCRICAO-ERR - ").append( rs.getString("GTAB1427-DESCRICAO-ERR")).toString() );
					return null;
				}	
				// Paging continues while the program reports remaining rows greater than zero.
				qtdRestante = rs.getLongObject("GTAB1427-QT-RESTANTES").intValue();
			
				ResultSet reSet = rs.getIndexed("GTAB1427-LISTA");
				while(reSet.next()){
					sucursalVO = new CacheSucursalVO();
					sucursalCorpVO = new CacheSucursalCorpVO();
				
					// Updated for every row, skipped ones included, so the next page starts after
					// the last row actually returned.
					codigoUltimaSucursal = reSet.getLongObject("GTAB1427-CODIGO").intValue(); 
					String nome = reSet.getString("GTAB1427-NOME").trim();
					String situacao = reSet.getString("GTAB1427-SITUACAO");
					// Rows with code 0 or with a trimmed name of 0 or 1 characters are skipped,
					// e.g. " A " trims to "A" and is dropped.
					if ((codigoUltimaSucursal != 0) && (nome.length() > 1)) {
						// If the lookup throws, the catch below ends the whole listing with null.
						// A lookup that hit a CICS return code still yields a code-only VO, which
						// gets the list fields below.
						sucursalVO = consultarSucursal(new Integer(codigoUltimaSucursal).toString(), pgmConsultar, inputSetConsultar );
						sucursalCorpVO = sucursalVO.getSucursalCorpVO();
						// List values replace the lookup's code, name, type and linked branch;
						// status comes only from the list row.
						sucursalCorpVO.setCodigo( String.valueOf(codigoUltimaSucursal) );
						sucursalCorpVO.setNome( nome );
						sucursalCorpVO.setTipo(getTipoSucursal(reSet.getLongObject("GTAB1427-TIPO").intValue()));
						sucursalCorpVO.setSucursalDependente(new CacheSucursalCorpVO(String.valueOf(reSet.getLongObject( "GTAB1427-CD-SUC-VINC"))));
						sucursalCorpVO.setSituacao(situacao);
						sucursalVO.setSucursalCorpVO(sucursalCorpVO);
						lista.add( sucursalVO );
					}	
				}	
			}while(qtdRestante > 0 );	
			if (!lista.isEmpty() ){
				return lista;
			}	
			return null;
		}catch ( Exception e ) {
			LOGGER.fatal("Ocorreu um erro na listagem de sucursais", e);
			return null;
		}
	}	

	/**
	 * Descrição do tipo de sucursal a partir do seu código.
	 */
	private String getTipoSucursal( int tipo ){
		// Codes 1 to 6 map to labels; any other code gives an empty string.
		switch ( tipo ) {
			case 1: return "Sucursal";
			case 2: return "Escritório de Produção";
			case 3: return "Plataforma";
			case 4: return "Plataforma Faixa Produção";
			case 5: return "Sucursal Virtual";
			case 6: return "Plataforma Antiga";
			default: return "";
		}
	}
	
	
	/** 
	 * Traduz o campo repassado para o critério de acordo com a camada que
	 * será consultada.
	 */
	@Override
	public CacheCriterio traduzirCampo( CacheCriterio criterio ) {
		// Names match case-insensitively. "nire" and "dataHoraAlteracao" keep their names; nire is
		// also flagged CICS. Any other unlisted name passes to the superclass unchanged.
		if ( criterio.getCampo().equalsIgnoreCase( "codigoSucursal" ) ) {
			criterio.setCampo( VO + "codigo" );
			criterio.setCics( true );
		} else if ( criterio.getCampo().equalsIgnoreCase( "nomeSucursal" ) ) {
			criterio.setCampo( VO + "nome" );
			criterio.setCics( true );
		} else if ( criterio.getCampo().equalsIgnoreCase( "codigoSucursalDependente" ) ) {
			criterio.setCampo( VO + "sucursalDependente.codigo" );
			criterio.setCics( true );
		} else if ( criterio.getCampo().equalsIgnoreCase( "nomeSucursalDependente" ) ) {
			criterio.setCampo( VO + "sucursalDependente.nome" );
			criterio.setCics( true );
		} else if ( criterio.getCampo().equalsIgnoreCase( "nire" ) ) {
			criterio.setString( true );
			criterio.setCics( true );
		} else if ( criterio.getCampo().equalsIgnoreCase( "dataHoraAlteracao" ) ) {
			criterio.setString( false );
			criterio.setData( true );
		} else {
			// There is no break, but after a match the name becomes "sucursalCorpVO.x", which no
			// later entry equals, so at most one entry applies, e.g. "CEP" becomes
			// "sucursalCorpVO.cep" flagged CICS.
			String[] camposCics = {"bairro", "banco", "cep", "cidade", "cnpj", "conta", "endereco", "icms", "iss", "telefone", "tipo", "uf"};
			for ( int i = 0; i < camposCics.length; i++ ) {
				if ( criterio.getCampo().equalsIgnoreCase( camposCics[ i ] ) ) {
					criterio.setCampo( VO + camposCics[ i ] );
					criterio.setCics( true );
				}
			}
		}
		// Every branch ends here, passing the possibly rewritten criterion to the superclass.
		return super.traduzirCampo( criterio );
	}
	
	@Override
	public String traduzirCampo(String campo) {
		return null;
	}

	@SuppressWarnings("unused")
	private void serializar( Collection c, String nomeArquivo ) {
		PathFileServerHelper.getInstance().serializar( c, nomeArquivo );
	}
}
