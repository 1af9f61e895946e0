// Stand-in for Realm Java's RealmResults (io.realm is served, but its native core does not load on a JVM).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A live query result: it runs its query again whenever the store has changed since the last read,
 * so a commit shows in every result that an adapter holds.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> snapshot;
    private long snapshotVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> rows() {
        if (snapshot == null || snapshotVersion != query.realm.version) {
            List<E> rows = new ArrayList<>();
            for (E object : query.realm.table(query.clazz)) {
                if (query.filters.stream().allMatch(f -> f.test(object))) {
                    rows.add(object);
                }
            }
            Comparator<E> order = null;
            for (int i = 0; i < query.sortFields.size(); i++) {
                String field = query.sortFields.get(i);
                Comparator<E> next = Comparator.comparing(o -> (Comparable) Realm.value(o, field),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                if (query.sortOrders.get(i) == Sort.DESCENDING) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            if (order != null) {
                rows.sort(order);
            }
            snapshot = rows;
            snapshotVersion = query.realm.version;
        }
        return snapshot;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** The same objects ordered by one field instead. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmQuery<E> sorted = new RealmQuery<>(query.realm, query.clazz);
        sorted.filters.addAll(query.filters);
        return sorted.sort(fieldName, sortOrder).findAll();
    }

    public boolean deleteAllFromRealm() {
        List<E> rows = new ArrayList<>(rows());
        for (E object : rows) {
            object.deleteFromRealm();
        }
        return !rows.isEmpty();
    }
}
