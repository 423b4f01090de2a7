// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service implementation. Nothing reads this at build or run time here: the bindings come
 * from the checked-in ServiceInit_* classes, which call ServiceLoader.put.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterService {
    Class<?>[] interfaces();

    String key() default "";

    boolean singleton() default false;
}
