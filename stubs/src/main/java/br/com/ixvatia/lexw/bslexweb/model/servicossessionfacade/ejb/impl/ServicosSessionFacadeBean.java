/*
 * Stand-in for the BsLexWeb application's EJB ServicosSessionFacade (that application can't be had):
 * a plain bean with the business methods of the remote interface, which the local container exposes
 * through a proxy home/remote. E-mails are written as text files to the folder "email" of the local
 * server (setting servidorlocal.dir); the system address comes from PARM_SIST_JURID, users from
 * PSSOA_DEJUR (DataSource java:comp/env/jdbc/dsApplicationRef) and departments from the file
 * departamentos.properties beside this class.
 */
package br.com.ixvatia.lexw.bslexweb.model.servicossessionfacade.ejb.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;


import org.apache.log4j.Logger;

import br.com.ixvatia.bsad.base.model.DataAccessObjectBase;
import br.com.ixvatia.bsad.exception.IntegrationException;
import br.com.ixvatia.lexw.bslexweb.model.vo.DepartamentoVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.EmailVO;
import br.com.ixvatia.lexw.bslexweb.model.vo.UsuarioVO;
import br.com.ixvatia.servidorlocal.ServidorLocal;

public class ServicosSessionFacadeBean extends DataAccessObjectBase {

    private static final Logger LOGGER = Logger.getLogger(ServicosSessionFacadeBean.class);

    private static final String SQL_CONSULTAR_PARAMETRO = "SELECT RVLR_PARM_JURID FROM PARM_SIST_JURID WHERE IPARM_SIST_JURID = ?";

    private static final String SQL_CONSULTAR_PESSOA = "SELECT IPSSOA_DEJUR, REMAIL FROM PSSOA_DEJUR WHERE CPSSOA_DEJUR = ?";

    private static final AtomicLong SEQUENCIA_EMAIL = new AtomicLong();

    public ServicosSessionFacadeBean() {
    }

    public String consultaEmailSistema() throws IntegrationException {
        try (Connection conexao = getConnection(); PreparedStatement ps = conexao.prepareStatement(SQL_CONSULTAR_PARAMETRO)) {
            ps.setString(1, "EMAIL_SISTEMA");
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (SQLException e) {
            throw new IntegrationException(e);
        }
    }

    /** Writes the e-mail to a new file of the mail folder: sender, recipients, subject, type, a blank line and the body. */
    public void enviarEmail(EmailVO email) throws IntegrationException {
        File arquivo = new File(ServidorLocal.pasta("email"), "email-" + System.currentTimeMillis() + "-" + SEQUENCIA_EMAIL.incrementAndGet() + ".txt");
        try (PrintWriter writer = new PrintWriter(arquivo, "UTF-8")) {
            writer.println("De: " + email.getEmailRemetente());
            writer.println("Para: " + email.getEmailDestinatario());
            writer.println("Assunto: " + email.getAssunto());
            writer.println("Tipo: " + email.getTipoEmail());
            writer.println();
            writer.println(email.getConteudo());
        } catch (IOException e) {
            throw new IntegrationException(e);
        }
        LOGGER.info("E-mail para " + email.getEmailDestinatario() + " gravado em " + arquivo.getPath());
    }

    public UsuarioVO consultarUsuarioDoAdvogado(Long codigoAdvogado) throws IntegrationException {
        try (Connection conexao = getConnection(); PreparedStatement ps = conexao.prepareStatement(SQL_CONSULTAR_PESSOA)) {
            ps.setLong(1, codigoAdvogado);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                UsuarioVO usuario = new UsuarioVO();
                usuario.setCodigoUsuario(codigoAdvogado.intValue());
                usuario.setNome(rs.getString(1));
                usuario.setEmail(rs.getString(2));
                return usuario;
            }
        } catch (SQLException e) {
            throw new IntegrationException(e);
        }
    }

    /** Always empty: the data (PSSOA_DEJUR) does not link users to a line of business. */
    public List<UsuarioVO> consultarUsuarioRamos(Integer codigoRamo) {
        return new ArrayList<UsuarioVO>();
    }

    public DepartamentoVO consultaDepartamentoParaModuloDossie(String codigoDepartamento) throws IntegrationException {
        Properties departamentos = new Properties();
        try (Reader reader = new InputStreamReader(ServicosSessionFacadeBean.class.getResourceAsStream("departamentos.properties"),
                StandardCharsets.UTF_8)) {
            departamentos.load(reader);
        } catch (IOException e) {
            throw new IntegrationException(e);
        }
        String dados = codigoDepartamento == null ? null : departamentos.getProperty(codigoDepartamento);
        if (dados == null) {
            return null;
        }
        String[] nomeEGerente = dados.split(";");
        DepartamentoVO departamento = new DepartamentoVO();
        departamento.setCodigo(codigoDepartamento);
        departamento.setNome(nomeEGerente[0]);
        departamento.setGerenciaJuridica(consultarUsuarioDoAdvogado(Long.valueOf(nomeEGerente[1])));
        return departamento;
    }
}
