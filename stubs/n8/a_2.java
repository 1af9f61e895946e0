// Stand-in for Crashlytics' BreadcrumbHandler, under the minified name the files use.
package n8;

public interface a_2 {
    void handleBreadcrumb(String breadcrumb);
}
