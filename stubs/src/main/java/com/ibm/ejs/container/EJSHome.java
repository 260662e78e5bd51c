/*
 * Stand-in for WebSphere's com.ibm.ejs.container.EJSHome (WebSphere can't be had):
 * base of the generated home beans; creates the business wrappers they hand out.
 */
package com.ibm.ejs.container;

public abstract class EJSHome {

    EJSContainer container;

    protected <T extends EJSWrapperBase> T criarWrapper(T wrapper) {
        wrapper.container = container;
        return wrapper;
    }
}
