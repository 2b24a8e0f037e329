/*
 * Holds one JDBC connection to a MySQL server, opened in the constructor from host, schema, user
 * and password. It hands out prepared statements and manual transaction control: startTxn turns
 * autocommit off, and finishTxn commits or rolls back and turns it back on, so the two calls must
 * be paired. Connection and prepare failures only print when verbose, leaving conn or the returned
 * statement null.
 */
package daisy.io;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MySQLConnection {
    
    
    private boolean verbose;
    private String dbHost, dbSchema, dbUser, dbPass;
    /**
     * Stays null if open fails; getPS then returns null because it catches every exception.
     */
    private Connection conn = null;
    public boolean startTxn(){
        try{
            // Statements run until finishTxn form one transaction; returns false only on
            // SQLException.
            conn.setAutoCommit(false);
            return true;
        }catch(SQLException e){
            return false;
        }
    }
    /**
     * Autocommit is restored only if commit or rollback succeeded; returns false if either failed.
     */
    public boolean finishTxn(boolean succeeded){
        try{
            if(succeeded){
                conn.commit();
            }else{
                conn.rollback();
            }
            conn.setAutoCommit(true);
            return true;
        }catch(SQLException e){
            System.err.println("Something awful and unexpected happened; tryign to commit or rollback a txn, something went awry.");
            System.err.println(e);
            return false;
        }
    }
    
    public MySQLConnection(String host, String schema, String user, String pass, boolean verbose){
        this.verbose = verbose;
        this.dbHost = host;
        this.dbSchema = schema;
        // An empty schema adds no database segment to the URL.
        if(dbSchema.equals("")){dbSchema = null;}
        this.dbUser = user;
        this.dbPass = pass;
        open();
    }    
    
    
    public final PreparedStatement getPS(String query){
        try {
            return conn.prepareStatement(query);
        } catch (Exception e) {
            if (verbose) {
                System.out.println("Unable to prepare statement: " + query);
            }
            return null;
        }
    }

    
    public final void open() {
        // User and password are sent as URL query parameters; hiddenString is the same URL with
        // the password replaced by its length and is used only for console output.
        String connString = "jdbc:mysql://" + dbHost +(dbSchema != null?"/"+dbSchema:"") + "?user=" + dbUser + "&password=" + dbPass + "";
        String hiddenString = "jdbc:mysql://" + dbHost +(dbSchema != null?"/"+dbSchema:"") + "?user=" + dbUser + "&password=<length:"+dbPass.length()+">\n" +
                "(real password omitted, character count included for troubleshooting)";
        try {
            // Sets a 5-second login timeout on DriverManager for the whole JVM, so other
            // connections are affected too; calling open again replaces conn with a new
            // connection.
            DriverManager.setLoginTimeout(5);
            conn = DriverManager.getConnection(connString);
            if (verbose) {
                System.out.println("Connected " + hiddenString);
            }
        } catch (SQLException e) {
            if (verbose) {
                System.out.println("NOT connected: " + hiddenString);
                System.out.println("MySQL Connection and Query Manager could not be configured: \n\t" + e.getMessage() + "\n\terror code:" + e.getErrorCode());
                e.printStackTrace();
            }
        }
    }

    
}
