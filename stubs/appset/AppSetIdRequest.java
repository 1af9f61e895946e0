// Stand-in for play-services-appset's request parcel, under the name the files use.
package appset;

public final class AppSetIdRequest {
    public final String version;
    public final String callingPackage;

    public AppSetIdRequest(String version, String callingPackage) {
        this.version = version;
        this.callingPackage = callingPackage;
    }
}
