/*
 * Marks a class with the layout resource it shows; runtime retention lets code read the value
 * through reflection.
 */
package com.ycbjie.library.apt;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    @LayoutRes
    int value();
}
