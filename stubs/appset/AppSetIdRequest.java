// Stand-in for play-services-appset's request parcel, under the name the files use.
package appset;

public final class AppSetIdRequest {
    public AppSetIdRequest(String version, String callingPackage) {
    }
}
