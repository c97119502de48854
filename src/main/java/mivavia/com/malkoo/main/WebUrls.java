/*
 * Holds two base service URLs in a public, non-final static array.
 */
package mivavia.com.malkoo.main;

public class WebUrls {
            public static String[] urls={"http://content.example/svc_a/","http://content.example/svc_b/"};
}
