// Stand-in for play-services-appset's AppSetIdInfo parcel, under the name the files use.
package appset;

public final class AppSetIdParcel {
    public final String id;
    public final int scope;

    public AppSetIdParcel(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
