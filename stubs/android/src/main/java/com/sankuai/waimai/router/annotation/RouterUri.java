// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.annotation;

import com.sankuai.waimai.router.core.UriInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity as the target of one or more router paths. Nothing reads this at build or run
 * time here: the routes come from the checked-in UriAnnotationInit_* classes.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String[] path();

    Class<? extends UriInterceptor>[] interceptors() default {};
}
