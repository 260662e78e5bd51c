/*
 * Stand-in for WebSphere's EJB container (WebSphere can't be had): serves the generated wrappers
 * (a home bean for a home wrapper, a new bean after setSessionContext and ejbCreate for a business
 * wrapper, one bean per call) and gives the remote homes that have no generated class as proxies.
 */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;

public class EJSContainer {

    private final Map<Class<?>, Class<?>> beans = new HashMap<Class<?>, Class<?>>();

    /** Registers the bean (or home bean) class that serves a generated wrapper class. */
    public void registrar(Class<? extends EJSWrapperBase> wrapper, Class<?> bean) {
        beans.put(wrapper, bean);
    }

    /** A wrapper of the given generated class served by this container. */
    public <T extends EJSWrapperBase> T criarWrapper(Class<T> wrapper) throws Exception {
        T instancia = wrapper.getDeclaredConstructor().newInstance();
        instancia.container = this;
        return instancia;
    }

    /**
     * A remote home: create() gives the generated remote wrapper when the class given is one, else a
     * view that calls a new instance of the bean class given.
     */
    public Object criarHomeRemota(Class<?> home, final Class<?> remota, final Class<?> classe) {
        return Proxy.newProxyInstance(home.getClassLoader(), new Class<?>[] {home}, (proxy, metodo, args) -> {
            if (metodo.getDeclaringClass() == Object.class) {
                return metodo.invoke(this, args);
            }
            if (!metodo.getName().equals("create")) {
                throw new RemoteException("Nao suportado: " + metodo.getName());
            }
            if (EJSWrapperBase.class.isAssignableFrom(classe)) {
                return criarWrapper(classe.asSubclass(EJSWrapperBase.class));
            }
            return Proxy.newProxyInstance(remota.getClassLoader(), new Class<?>[] {remota}, (view, chamado, parametros) -> {
                if (chamado.getDeclaringClass() == Object.class) {
                    return chamado.invoke(classe, parametros);
                }
                try {
                    Object bean = novoBean(classe);
                    return classe.getMethod(chamado.getName(), chamado.getParameterTypes()).invoke(bean, parametros);
                } catch (InvocationTargetException e) {
                    for (Class<?> declarada : chamado.getExceptionTypes()) {
                        if (declarada.isInstance(e.getCause())) {
                            throw e.getCause();
                        }
                    }
                    throw new RemoteException("bean method raised unchecked exception", e.getCause());
                }
            });
        });
    }

    private Object novoBean(Class<?> classe) throws Exception {
        Object bean = classe.getDeclaredConstructor().newInstance();
        if (bean instanceof EJSHome) {
            ((EJSHome) bean).container = this;
        } else if (bean instanceof SessionBean) {
            ((SessionBean) bean).setSessionContext(null);
            classe.getMethod("ejbCreate").invoke(bean);
        }
        return bean;
    }

    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapperBase wrapper) {
        return new EJSDeployedSupport();
    }

    public boolean doesJaccNeedsEJBArguments(EJSWrapperBase wrapper) {
        return false;
    }

    public Object preInvoke(EJSWrapperBase wrapper, int metodo, EJSDeployedSupport suporte, Object[] argumentos)
            throws RemoteException {
        try {
            return novoBean(beans.get(wrapper.getClass()));
        } catch (Exception e) {
            throw new RemoteException("Bean nao criado para " + wrapper.getClass().getName(), e);
        }
    }

    public void postInvoke(EJSWrapperBase wrapper, int metodo, EJSDeployedSupport suporte) throws RemoteException {
        Throwable excecao = suporte.excecaoNaoVerificada;
        if (excecao == null) {
            return;
        }
        if (wrapper instanceof EJSLocalWrapper) {
            throw excecao instanceof EJBException ? (EJBException) excecao
                    : new EJBException(excecao instanceof Exception ? (Exception) excecao : new Exception(excecao));
        }
        throw excecao instanceof RemoteException ? (RemoteException) excecao
                : new RemoteException("bean method raised unchecked exception", excecao);
    }

    public void putEJSDeployedSupport(EJSDeployedSupport suporte) {
    }
}
