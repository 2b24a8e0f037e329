/*
 * Lists the files under a directory path, optionally descending a given number of levels into
 * subdirectories, and extracts the last segment of a path.
 */
package daisy.io;

import java.io.File;
import java.util.ArrayList;

public class Directory {

    public static ArrayList<String> list(String dirname){
        return filter(dirname,0);
    }

    public static ArrayList<String> filter(String dirname, int recurse) {
        File dir = new File(dirname);
        ArrayList<String> out = new ArrayList<String>();
        // Collects the files only; directories are descended into while recurse remains
        String[] children = dir.list();
        // dir.list() is null when the path is not a readable directory, which yields an empty
        // list.
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                String filename = children[i];
                boolean isdir = false;
                // Children are joined by plain concatenation, so dirname must end with "/", as in
                // "data/" + "a.txt".
                File f = new File(dirname+filename);
                if(f.isDirectory()){
                    isdir = true;
                }
                // With recurse 1, files in data/sub/ are included but none from data/sub/deeper/.
                if(recurse > 0 && isdir){
                    out.addAll(filter(dirname+filename+"/",recurse-1));
                }
                if(!isdir){
                    out.add(dirname+filename);
                }
            }
        }
        return out;
    }
    
    /**
     * Returns the text after the last "/", so "data/a.txt" gives "a.txt" and a path ending in "/"
     * gives an empty string.
     */
    public static String getName(String s){
        int index = s.lastIndexOf("/");
        if(index < 0){
            return s;
        }else{
            return s.substring(index+1);
        }
    }
}
