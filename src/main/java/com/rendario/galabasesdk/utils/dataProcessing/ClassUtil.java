/*
 * Tells whether a class of this name can be loaded; loading it also runs its static initializer.
 */
package com.rendario.galabasesdk.utils.dataProcessing;

public class ClassUtil {

    public static boolean checkIfExistsClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
