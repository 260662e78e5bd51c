/*
 * Stand-in for WebSphere's com.ibm.websphere.ce.cm.ObjectClosedException (WebSphere can't be had):
 * the SQLException a pooled JDBC object raises once it is closed.
 */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class ObjectClosedException extends SQLException {

    private static final long serialVersionUID = 1L;

    public ObjectClosedException(String reason) {
        super(reason);
    }
}
