// Stand-in for play-services-appset's public and parcel types (AppSetIdInfo, its parcel and its request),
// under the names the files use.
package appset;

/** An app set id and its scope (1: this app, 2: the developer's apps). */
public final class AppSetId {
    public final String id;
    public final int scope;

    public AppSetId(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
