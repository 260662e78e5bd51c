package br.com.ixvatia.lexw.importacaosini.model.cache.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.banco.service.BancoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service.EmpresaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.indice.service.IndiceSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service.LocalidadeSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.pais.service.PaisSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service.RamoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.SucursalSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadefederativa.service.UnidadeFederativaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioPGRESERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioSERVICE;

/**
 * Fabrica dos serviços de acesso a dados.
 * Cada subclasses deverá ser criada para suportar diferentes mecanismos de persistência
 */
public abstract class AbstractSERVICEFactory {
    
    /** Tipo de serviço para acesso via DB2. */
    public static final int DB2 = 1;
    /** Tipo de serviço para acesso via SQL. */
    public static final int SQL = 2; 
    /** Tipo de serviço para acesso via CICS. */
    public static final int CICS = 3;
    /** Tipo de serviço para acesso via ICM. */
    public static final int ICM = 4;
    /** Tipo de serviço para acesso via CICS fake. */
    public static final int CICS_FAKE = 0;

    /**
     * Retorna a fábrica para o tipo de serviço informado.
     * 
     * @param whichFactory identificador para o tipo de serviço.
     * @return AbstractSERVICEFactory fábrica para o tipo de serviço solicitado, ou nulo se não houver.
     */
    public static AbstractSERVICEFactory getDAOFactory(int whichFactory) {

        // Only the CICS type has a factory; DB2, SQL, ICM and CICS_FAKE all fall to the default
        // branch.
        switch (whichFactory) {
        case CICS:
            // A new factory is created on every call; nothing is cached or shared between callers.
            return new CICSSERVICEFactory();
        default:
            // Callers must null-check the result, since any unrecognised or unmapped type gives
            // null here and the failure only shows up later as a NullPointerException.
            return null;
        }
    }

    /**
     * Retorna o objeto Ramo.
     * 
     * @return RamoSERVICE serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract RamoSERVICE getRamoDAO() throws IntegrationException;

    /**
     * Retorna o objeto PaisDAO.
     * 
     * @return PaisDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract PaisSERVICE getPaisDAO() throws IntegrationException;
    
    /**
     * Retorna o objeto IndiceDAO.
     * 
     * @return IndiceDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract IndiceSERVICE getIndiceDAO() throws IntegrationException;
    /**
     * Retorna o objeto BancoDAO.
     * 
     * @return BancoDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract BancoSERVICE getBancoDAO() throws IntegrationException;
    /**
     * Retorna o objeto EmpresaDAO.
     * 
     * @return EmpresaDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract EmpresaSERVICE getEmpresaDAO() throws IntegrationException;
    /**
     * Retorna o objeto LocalidadeDAO.
     * 
     * @return LocalidadeDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract LocalidadeSERVICE getLocalidadeDAO() throws IntegrationException;
    /**
     * Retorna o objeto UnidadeFederativaDAO.
     * 
     * @return UnidadeFederativaDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract UnidadeFederativaSERVICE getUnidadeFederativaDAO() throws IntegrationException;
    
    /**
     * Retorna o objeto SucursalDAO.
     * 
     * @return SucursalDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract SucursalSERVICE getSucursalDAO() throws IntegrationException;

    /**
     * Retorna o objeto UnidadeNegocioDAO.
     * 
     * @return UnidadeNegocioDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract UnidadeNegocioSERVICE getUnidadeNegocioDAO() throws IntegrationException;
    
    /**
     * Retorna o objeto UnidadeNegocioPGREDAO.
     * 
     * @return UnidadeNegocioPGREDAO serviço de acesso a dados.
     * @throws IntegrationException exceção
     */
    public abstract UnidadeNegocioPGRESERVICE getUnidadeNegocioPGREDAO() throws IntegrationException;
 }
