package br.com.ixvatia.lexw.importacaosini.model.cache.service;

import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.importacaosini.model.cache.banco.service.BancoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.banco.service.impl.CICSBancoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service.EmpresaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.empresa.service.impl.CICSEmpresaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.indice.service.IndiceSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.indice.service.impl.CICSIndiceSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service.LocalidadeSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.localidade.service.impl.CICSLocalidadeSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.pais.service.PaisSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.pais.service.impl.CICSPaisSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service.RamoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.ramo.service.impl.CICSRamoSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.SucursalSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.sucursal.service.impl.CICSSucursalSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadefederativa.service.UnidadeFederativaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadefederativa.service.impl.CICSUnidadeFederativaSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioPGRESERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.UnidadeNegocioSERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.impl.CICSUnidadeNegocioPGRESERVICE;
import br.com.ixvatia.lexw.importacaosini.model.cache.unidadenegocio.service.impl.CICSUnidadeNegocioSERVICE;

/**
 * Entidade fábrica de CICS. Responsável por ser a interface de criação de objetos do gateway do CICS.
 */
public class CICSSERVICEFactory extends AbstractSERVICEFactory {
    /** Variavel resourcename do DB2. */
    public static final String DB2_DATASOURCE = "eis/LEXW-ServicoCacheamento";

    /**
     * Retorna o objeto RamoSERVICE.
     * 
     * @return RamoSERVICE responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public RamoSERVICE getRamoDAO() throws IntegrationException {
        // A new service is built on each call; an IntegrationException from its constructor
        // reaches the caller.
        return new CICSRamoSERVICE();
    }
    
    /**
     * Retorna o objeto PaisDAO.
     * 
     * @return PaisDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public PaisSERVICE getPaisDAO() throws IntegrationException {
        // Fresh instance per call; its listarPaises returns null on a host return code or an empty
        // result, and throws on other failures.
        return new CICSPaisSERVICE();
    }
    
    /**
     * Retorna o objeto IndiceDAO.
     * 
     * @return IndiceDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public IndiceSERVICE getIndiceDAO() throws IntegrationException {
        // Fresh instance per call; constructor failures surface here as IntegrationException.
        return new CICSIndiceSERVICE();
    }

    /**
     * Retorna o objeto BancoDAO.
     * 
     * @return BancoDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public BancoSERVICE getBancoDAO() throws IntegrationException {
        // Fresh instance per call; constructor failures surface here as IntegrationException.
        return new CICSBancoSERVICE();
    }

    /**
     * Retorna o objeto EmpresaDAO.
     * 
     * @return EmpresaDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public EmpresaSERVICE getEmpresaDAO() throws IntegrationException {
        // Fresh instance per call; constructor failures surface here as IntegrationException.
        return new CICSEmpresaSERVICE();
    }

    /**
     * Retorna o objeto LocalidadeDAO.
     * @return LocalidadeDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public LocalidadeSERVICE getLocalidadeDAO() throws IntegrationException {
        // Fresh instance per call; constructor failures surface here as IntegrationException.
        return new CICSLocalidadeSERVICE();
    }

    /**
     * Retorna o objeto UnidadeFederativaDAO.
     * 
     * @return UnidadeFederativaDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public UnidadeFederativaSERVICE getUnidadeFederativaDAO() throws IntegrationException {
        // Fresh instance per call; constructor failures surface here as IntegrationException.
        return new CICSUnidadeFederativaSERVICE();
    }

    /**
     * Retorna o objeto SucursalDAO.
     * 
     * @return SucursalDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public SucursalSERVICE getSucursalDAO() throws IntegrationException {
        // Fresh instance per call; constructor failures surface here as IntegrationException.
        return new CICSSucursalSERVICE();
    }
    /**
     * Retorna o objeto UnidadeNegocioDAO.
     * 
     * @return UnidadeNegocioDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public UnidadeNegocioSERVICE getUnidadeNegocioDAO() throws IntegrationException {
        // Fresh instance per call; this returns the plain unidade negocio service, not the PGRE
        // one below.
        return new CICSUnidadeNegocioSERVICE();
    }
    
    /**
     * Retorna o objeto UnidadeNegocioPGREDAO.
     * 
     * @return UnidadeNegocioPGREDAO responsavel por acessar o serviço via CICS.
     * @throws IntegrationException as exceptions do sistema
     */
    @Override
    public UnidadeNegocioPGRESERVICE getUnidadeNegocioPGREDAO() throws IntegrationException {
        // Fresh instance per call; kept separate from getUnidadeNegocioDAO because the two return
        // different service types.
        return new CICSUnidadeNegocioPGRESERVICE();
    }

}
