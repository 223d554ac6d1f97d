/*
 * Stand-in for Tauri's annotation (the Tauri runtime is not served): marks a plugin method that the web page
 * can call by name.
 */
package app.tauri.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command {
}
