/*
 * Stand-in for Tauri's annotation (the Tauri runtime is not served): marks a class that a command's arguments
 * are read into.
 */
package app.tauri.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InvokeArg {
}
