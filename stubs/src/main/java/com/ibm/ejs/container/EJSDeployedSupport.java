/*
 * Stand-in for WebSphere's com.ibm.ejs.container.EJSDeployedSupport (WebSphere can't be had):
 * the per-call holder in which the generated wrappers record how a bean call ended.
 */
package com.ibm.ejs.container;

public class EJSDeployedSupport {

    Throwable excecaoNaoVerificada;

    public void setCheckedException(Exception excecao) {
    }

    public void setUncheckedException(Throwable excecao) {
        excecaoNaoVerificada = excecao;
    }

    public void setUncheckedLocalException(Throwable excecao) {
        excecaoNaoVerificada = excecao;
    }
}
