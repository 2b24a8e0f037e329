/*
 * Wraps a PreparedStatement with an output shape code. get binds positional arguments, executes,
 * and converts the result rows into one value, one row, one column, a list of label maps or a list
 * of row lists.
 */
package daisy.io;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBStatement {
    PreparedStatement ps;
    String sql;
    /**
     * Shape code as named in toString; for a query, codes outside 1 to 5 make get return null.
     */
    short output;

    @Override
    public String toString() {
        String out = "none";
        switch(output){
            case 0:out = "none";break;
            case 1:out = "one";break;
            case 2:out = "row";break;
            case 3:out = "col";break;
            case 4:out = "assoc";break;
            case 5:out = "flat";break;
                }
        return "["+out+"] "+sql;
    }
    
    
    
    public DBStatement(String sql, PreparedStatement ps, short output){
        this.ps = ps;
        this.sql = sql;
        this.output = output;
    }
    public Object get(Object... values) throws SQLException{
        // Binds values to JDBC parameter indices starting at 1, in order.
        for(int i = 0; i<values.length; i++){
            ps.setObject(i+1, values[i]);
        }
        boolean result = ps.execute();
        if(result){
            ResultSet rs = ps.getResultSet();
            // Moves to the first row; an empty result returns null rather than an empty list.
            if(!rs.first()){
                return null;
            }
            switch(output){
                case 1:
                    return get(rs, true, true, false);
                case 2:
                    return get(rs, true, false, false);
                case 3:
                    return get(rs, false, true, false);
                case 4:
                    return get(rs, false, false, true);
                case 5:
                    return get(rs, false, false, false);
            }
            return null;
        }else{
            // Reached when execute produced no result set, so getResultSet returns null under
            // JDBC.
            return ps.getResultSet();
            
        }
        
    }
    
    /**
     * Reads the current row first and then advances with do/while, so the row positioned by
     * first() is included. For rows (1,a),(2,b): one_row with one_col gives 1, one_col alone gives
     * [1, 2], and one_row alone gives [1, a].
     */
    private Object get(ResultSet rs, boolean one_row, boolean one_col, boolean assoc) throws SQLException{
        List list = new ArrayList();
        int num = rs.getMetaData().getColumnCount();
        do{
            Object row;
            if(one_col)row = rs.getObject(1);
            else{
                if(assoc){
                    HashMap<String,Object> t_row = new HashMap<String, Object>();
                    for(int i = 1; i<=num; i++){
                        // Rows are keyed by column label, so two columns with the same label keep
                        // only the later value.
                        t_row.put(rs.getMetaData().getColumnLabel(i),rs.getObject(i));
                    }
                    row = t_row;
                }else{
                    ArrayList t_row = new ArrayList();
                    for(int i = 1; i<=num; i++){
                        t_row.add(rs.getObject(i));
                    }
                    row = t_row;
                }
            }
            if(one_row)return row;
            list.add(row);
        }while(rs.next());
        return list;
    }
}
