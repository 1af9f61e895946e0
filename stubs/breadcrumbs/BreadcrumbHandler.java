// Stand-in for Crashlytics' BreadcrumbHandler, under the name the files use.
package breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
