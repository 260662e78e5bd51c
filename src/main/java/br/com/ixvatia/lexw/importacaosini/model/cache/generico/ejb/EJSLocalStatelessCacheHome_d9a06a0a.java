/*
 * Implements CacheLocalHome by routing each call through the EJB container. Each call borrows an
 * EJSDeployedSupport and calls preInvoke with a method id to get the home bean. It then delegates
 * to that bean, records any exception on the support object, runs postInvoke and returns the
 * support object to the container. create and remove follow the same steps in the same order:
 * postInvoke must see every recorded exception before the support object is put back.
 */
package br.com.ixvatia.lexw.importacaosini.model.cache.generico.ejb;

public class EJSLocalStatelessCacheHome_d9a06a0a
         	    extends com.ibm.ejs.container.EJSLocalWrapper
         	    implements CacheLocalHome
{
	/**
	 * Constructor.
	 */
	public EJSLocalStatelessCacheHome_d9a06a0a()
	  {
	        super();
	  }


  /**
   * Home create method.
   */
    public CacheLocal create()
         throws javax.ejb.CreateException
    {
        CacheLocal result = null;
        // Id 0 identifies create to both preInvoke and postInvoke, while remove uses 1, so the two
        // ids must stay distinct.
        final int ejbMethodId = 0;
        Object[] ivj_args = null;

        com.ibm.ejs.container.EJSDeployedSupport ivj_s = container.getEJSDeployedSupport(this);
        try
        {
     

      	  // If JACC is enabled, pass the method params to container.preInvoke
	  if (container.doesJaccNeedsEJBArguments(this))
	  {
			// The argument array is built only when JACC needs the method arguments; create takes
			// none, so the array is empty.
			ivj_args = new Object[] {};
	  }

	
		  EJSStatelessCacheHomeBean_d9a06a0a ivj_bean = (EJSStatelessCacheHomeBean_d9a06a0a)  container.preInvoke( this, ejbMethodId, ivj_s , ivj_args);


            // Delegates to the home bean's create_Local; its result is returned only after the
            // finally block has run postInvoke.
            result = ivj_bean.create_Local();

        }
        catch (javax.ejb.CreateException ivjEx)
        {
        	// A CreateException is recorded as checked and then rethrown to the caller unchanged.
        	ivj_s.setCheckedException( ivjEx );

            throw ivjEx;

        }
        catch (java.rmi.RemoteException ivjEx)
        {
            	// RemoteException and any other Throwable are recorded as unchecked local
            	// exceptions and are not rethrown in this block; ivj_s carries them into
            	// postInvoke.
            	ivj_s.setUncheckedLocalException( ivjEx );

        }
        catch (Throwable ivjEx)
        {
          ivj_s.setUncheckedLocalException(ivjEx);

        }
	finally
        {
            try
            {
		  container.postInvoke( this, ejbMethodId, ivj_s );
            }

  	    catch (java.rmi.RemoteException ivjEx)
            {
		  ivj_s.setUncheckedLocalException( ivjEx );

            }
      	    finally
            {
		  // This inner finally returns the support object to the container even when postInvoke
		  // throws.
		  container.putEJSDeployedSupport(ivj_s);
            }
        }
        return result;
    }

   /**
   * Remove by key
   */
    public void remove(Object key)
         throws javax.ejb.RemoveException, javax.ejb.EJBException
    {

        final int ejbMethodId = 1;
        Object[] ivj_args = null;

        com.ibm.ejs.container.EJSDeployedSupport ivj_s = container.getEJSDeployedSupport(this);
        try
        {
     

      	  // If JACC is enabled, pass the method params to container.preInvoke
	  if (container.doesJaccNeedsEJBArguments(this))
	  {
			// Here the argument array carries the key being removed.
			ivj_args = new Object[] {key};
	  }

	
		  EJSStatelessCacheHomeBean_d9a06a0a ivj_bean = (EJSStatelessCacheHomeBean_d9a06a0a)  container.preInvoke( this, ejbMethodId, ivj_s , ivj_args);


            ivj_bean.remove(key);
        }
        catch (javax.ejb.RemoveException ivjEx)
        {
        	// As in create, only the declared checked exception is rethrown here; EJBException,
        	// RemoteException and any other Throwable are only recorded on ivj_s.
        	ivj_s.setCheckedException( ivjEx );

            throw ivjEx;

        }
        catch (javax.ejb.EJBException ivjEx)
        {
            	ivj_s.setUncheckedLocalException( ivjEx );

        }
        catch (java.rmi.RemoteException ivjEx)
        {
            	ivj_s.setUncheckedLocalException( ivjEx );

        }
        catch (Throwable ivjEx)
        {
          ivj_s.setUncheckedLocalException(ivjEx);

        }
	finally
        {
            try
            {
		  container.postInvoke( this, ejbMethodId, ivj_s );
            }

  	    catch (java.rmi.RemoteException ivjEx)
            {
		  ivj_s.setUncheckedLocalException( ivjEx );

            }
      	    finally
            {
		  container.putEJSDeployedSupport(ivj_s);
            }
        }
    }

}
