-- Tabelas SQL Server usadas por ImportacaoDAOSQL, para H2 em MODE=MSSQLServer.

CREATE TABLE DOSSIES (
    numDossie VARCHAR(15) NOT NULL PRIMARY KEY,
    status CHAR(1)
);

CREATE TABLE SINIDOSSIES (
    numDossie VARCHAR(15) NOT NULL,
    chaveSinistro VARCHAR(28) NOT NULL,
    chaveVida VARCHAR(9),
    valContabil DECIMAL(17,2)
);

-- Procedure chamada como { call SINCR_Acerta_Workflow_Dossie (dossie, chaveSinistro, chaveVida, valor) }.
CREATE ALIAS SINCR_Acerta_Workflow_Dossie FOR "br.com.ixvatia.servidorlocal.sqlserver.ProcedimentosSQLServer.acertaWorkflowDossie";
