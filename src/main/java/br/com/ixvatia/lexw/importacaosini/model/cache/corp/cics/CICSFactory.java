package br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics;

import br.com.ixvatia.bsad.component.ctggateway.CTGProgram;
import br.com.ixvatia.bsad.exception.IntegrationException;

import org.apache.log4j.Logger;

/**
 * Encapsula a lógica da criação de objetos do cics.
 */
public class CICSFactory {

  /**
   * Holds the class name built by the most recent getObjeto call. Every lookup overwrites it.
   */
  private static String nomeClasse;
  /**
   * Base package for the program classes. getObjeto appends a lowercase subpackage ("ccep.",
   * "gtab." or "pgre."), so the trailing dot must stay.
   */
  private static String pacoteCICS = "br.com.ixvatia.lexw.importacaosini.model.cache.corp.cics.";
  /**
   * Holds the class resolved by the most recent getObjeto call. Every lookup overwrites it.
   */
  private static Class<?> classe;
  private static final Logger LOGGER = Logger.getLogger(CICSFactory.class);
  
  
  /**
   * Private because the class is used only through its static methods.
   */
  private CICSFactory(){
  }  
  
  /**
   * Retorna CTGProgram para realizar consulta de uf
   * programa CCEP0004
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarUF()throws IntegrationException{
    // Each getter passes the exact class name. getObjeto keeps its case, so "CCEP0004" must match
    // a class named CCEP0004 in the ccep subpackage.
    return getObjeto("CCEP0004");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de pais
   * programa CCEP0060
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarPais()throws IntegrationException{
    return getObjeto("CCEP0060");
  }
  
   /**
   * Retorna CTGProgram para realizar consulta de Empresa
   * programa GTAB0046
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarEmpresa()throws IntegrationException{
    return getObjeto("GTAB0046");
  }
  
   /**
   * Retorna CTGProgram para realizar consulta de Empresa
   * programa GTAB0132
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarEmpresa()throws IntegrationException{
    return getObjeto("GTAB0132");
  }
  
      
  /**
   * Retorna CTGProgram para realizar consulta de Indice
   * programa GTAB0049
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarIndice()throws IntegrationException{
    return getObjeto("GTAB0049");
  }
  
      
  /**
   * Retorna CTGProgram para realizar consulta de Indice
   * programa GTAB0076
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarIndice()throws IntegrationException{
    return getObjeto("GTAB0076");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de Sucursal
   * programa GTAB0047
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarSucursal()throws IntegrationException{
    return getObjeto("GTAB0047");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de Sucursal
   * programa GTAB0133
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarSucursal()throws IntegrationException{
    return getObjeto("GTAB0133");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de unidade de negocio
   * programa GTAB0063
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getUnidadeNegocio()throws IntegrationException{
    return getObjeto("GTAB0063");
  }
  
 /**
  * Listar unidade negocio
  * PGRE1216.
  * 
  * @return Program 
  * @throws IntegrationException a integration exception
  */
  public static CTGProgram getListarUnidadeNegocioPGRE()throws IntegrationException{
    return getObjeto("PGRE1216");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de evento
   * programa PGRE1612
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarEventoPGRE()throws IntegrationException{
    return getObjeto("PGRE1612");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de Unidade Modulo
   * programa PGRE1225
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarUnidadeModuloPGRE()throws IntegrationException{
    return getObjeto("PGRE1225");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de Prestador
   * programa PGRE1613
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarPrestadorPGRE()throws IntegrationException{
    return getObjeto("PGRE1613");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de unidade de negocio
   * programa PGRE1214
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarUnidadeNegocioPGRE()throws IntegrationException{
    return getObjeto("PGRE1214");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de tipo servico e natureza
   * programa PGRE1226
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarTipoServicoNaturezaPGRE() throws IntegrationException{
    return getObjeto("PGRE1226");
  }
 
  
  /**
   * Retorna CTGProgram para realizar encaminhar via PGRE
   * programa PGRE1228
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getEncaminharPGRE() throws IntegrationException{
    return getObjeto("PGRE1228");
  }
  
  
  /**
   * Retorna CTGProgram para realizar cadastrar prestador via PGRE
   * programa PGRE1227
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getCadastrarPrestador()throws IntegrationException{
    return getObjeto("PGRE1227");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de agencia
   * programa GTAB0031
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarAgencia()throws IntegrationException{
    return getObjeto("GTAB0031");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de banco
   * programa GTAB0069
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarBanco()throws IntegrationException{
    return getObjeto("GTAB0069");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de banco
   * programa GTAB0030
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarBanco()throws IntegrationException{
    return getObjeto("GTAB0030");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de CEP
   * programa CCEP0001
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarCep()throws IntegrationException{
    return getObjeto("CCEP0001");
  }
  
  
  /**
   * Retorna CTGProgram para realizar consulta de Ramo
   * programa GTAB0048
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarRamo()throws IntegrationException{
    return getObjeto("GTAB0048");
  }
  
   /**
   * Retorna CTGProgram para realizar consulta de Ramo
   * programa GTAB0038
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarRamo()throws IntegrationException{
    return getObjeto("GTAB0038");
  }
  
   /**
   * Retorna CTGProgram para realizar consulta de Localidade
   * programa CCEP0032
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarLocalidade() throws IntegrationException {
    return getObjeto("CCEP0032");
  }
  
  /**
   * Retorna CTGProgram para realizar consulta de Localidade UF
   * programa CCEP0006
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getListarLocalidade() throws IntegrationException {
    return getObjeto("CCEP0006");
  }

       
  /**
   * Retorna CTGProgram para realizar consulta de Status Pagamento
   * programa PGRE1213
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getConsultarStatusPagto()throws IntegrationException{
    return getObjeto("PGRE1213");
  }  
       
  
  /**
   * Retorna CTGProgram do
   * programa PGRE1216
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getPGRE()throws IntegrationException{
    // Resolves the same program as getListarUnidadeNegocioPGRE, so both return a new PGRE1216
    // instance.
    return getObjeto("PGRE1216");
  }  
  
  /**
   * Retorna CTGProgram para realizar autorizacao
   * programa PGRE1219
   * 
   * @return Program 
   * @throws IntegrationException a integration exception
   */
  public static CTGProgram getAutorizacaoPGRE()throws IntegrationException{
    return getObjeto("PGRE1219");
  }  
 
 
 
  /**
   * Retorna um Program.
   * 
   * @param nomeEntidade generica a ser retornada
   * @throws IntegrationException a integration exception
   * @return CTGProgram
   */
  @SuppressWarnings({"cast", "unchecked", "rawtypes" })
  private static synchronized CTGProgram getObjeto(final String nomeEntidade) throws IntegrationException {
  
    String servico = nomeEntidade;
    // The first four characters select the subpackage. A name shorter than four characters throws
    // StringIndexOutOfBoundsException here, outside the try, so it is not wrapped in
    // IntegrationException.
    String biblioteca =  servico.substring(0, 4);    
    String pacote = null;
 
    
    // The prefix is compared ignoring case. The subpackage is always lowercase, and the class name
    // keeps the case it was given.
    if("ccep".equalsIgnoreCase(biblioteca)){
      pacote = pacoteCICS.concat("ccep.");  
    }else if("gtab".equalsIgnoreCase(biblioteca)){
      pacote = pacoteCICS.concat("gtab.");
    }else if("pgre".equalsIgnoreCase(biblioteca)){
      pacote = pacoteCICS.concat("pgre.");
    }
    
    
    // For example, "GTAB0049" becomes pacoteCICS + "gtab.GTAB0049". With an unrecognized prefix,
    // pacote stays null and the name starts with "null", so Class.forName below fails.
    nomeClasse = pacote + servico;
    
    CTGProgram objeto = null;

    try {
      // Every call creates a fresh instance and nothing is cached. The class needs an accessible
      // no-argument constructor because its static newInstance method is not used here.
      classe = Class.forName(nomeClasse);
      objeto = (CTGProgram) classe.newInstance();
    } catch (Exception e) {
      // Any failure ends here: class not found, no usable constructor, the constructor throwing,
      // or a class that is not a CTGProgram. The failure is logged as fatal and rethrown as
      // IntegrationException with only the message. The original exception goes only to the
      // logger.
      LOGGER.fatal("Ocorreu um erro no metodo getObjeto da classe CICSFactory",e);
      throw new IntegrationException(e.getMessage());      
    }

    // Never null at this point, because either the cast succeeded or an exception was thrown.
    return objeto;
  }

}
