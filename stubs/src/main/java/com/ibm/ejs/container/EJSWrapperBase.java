/*
 * Stand-in for WebSphere's com.ibm.ejs.container.EJSWrapperBase (WebSphere can't be had):
 * what the generated remote and local wrappers share, the container that serves their calls.
 */
package com.ibm.ejs.container;

public abstract class EJSWrapperBase {

    public EJSContainer container;
}
