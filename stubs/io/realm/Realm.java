// Stand-in for Realm Java (io.realm is served, but its native core does not load on a JVM): an object
// store with the members this app calls. Objects live in memory and the whole store is written to the
// file at the configuration's path on every commit, and read back from it when the store opens.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * There is one Realm per process, for the default configuration; setting another default
 * configuration reopens it on that configuration's file.
 */
public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Realm DEFAULT = new Realm();

    private RealmConfiguration configuration;
    /** How many getDefaultInstance calls have not been closed yet. */
    private int openCount;
    private LinkedHashMap<String, ArrayList<RealmObject>> tables = new LinkedHashMap<>();
    /** Raised by every change; RealmResults compare it to know when to query again. */
    long version;

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    static Context applicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        if (DEFAULT.configuration != defaultConfiguration) {
            DEFAULT.open(defaultConfiguration);
        }
        DEFAULT.openCount++;
        return DEFAULT;
    }

    /** Gives back one getDefaultInstance; once none is open, the next one reads the file again. */
    @Override
    public void close() {
        synchronized (Realm.class) {
            if (--openCount == 0) {
                configuration = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(RealmConfiguration config) {
        configuration = config;
        tables = new LinkedHashMap<>();
        version++;
        if (!config.file.exists()) {
            return;
        }
        long fileVersion;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(config.file))) {
            fileVersion = in.readLong();
            tables = (LinkedHashMap<String, ArrayList<RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // The file was written for classes that have changed since: a migration is needed.
            fileVersion = -1;
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                object.realm = this;
            }
        }
        if (fileVersion < config.schemaVersion) {
            if (config.deleteRealmIfMigrationNeeded) {
                config.file.delete();
                tables = new LinkedHashMap<>();
            } else if (fileVersion < 0 || config.migration == null) {
                throw new IllegalStateException("Migration is required for " + config.file);
            } else {
                config.migration.migrate(new DynamicRealm(this), fileVersion, config.schemaVersion);
                save(config.file);
            }
        }
    }

    public String getPath() {
        return configuration.getPath();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        // Changes are visible to every query of this store as soon as they are made.
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> table(Class<E> clazz) {
        return (List<E>) rows(clazz);
    }

    private List<RealmObject> rows(Class<?> clazz) {
        return tables.computeIfAbsent(clazz.getName(), k -> new ArrayList<>());
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        save(configuration.file);
        version++;
    }

    /** Runs the transaction and commits it; if it throws, the store goes back to the last commit. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            open(configuration);
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
            Field key = primaryKey(clazz);
            key.setAccessible(true);
            key.set(object, primaryKeyValue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        add(object);
        return object;
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    /** Replaces a stored object with the same primary key, if there is one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object.realm == this && !object.deleted) {
            return object;
        }
        @SuppressWarnings("unchecked")
        List<E> table = table((Class<E>) object.getClass());
        String keyName = primaryKey(object.getClass()).getName();
        Object key = value(object, keyName);
        for (int i = 0; i < table.size(); i++) {
            if (Objects.equals(value(table.get(i), keyName), key)) {
                table.get(i).deleted = true;
                table.remove(i);
                break;
            }
        }
        add(object);
        return object;
    }

    private void add(RealmObject object) {
        object.realm = this;
        object.deleted = false;
        rows(object.getClass()).add(object);
        version++;
    }

    void delete(RealmObject object) {
        rows(object.getClass()).remove(object);
        object.deleted = true;
        version++;
    }

    public void writeCopyTo(File destination) {
        save(destination);
    }

    private void save(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(configuration.schemaVersion);
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }

    /** The value of a model field, by the name a query gives. */
    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' does not exist in "
                + object.getClass().getSimpleName());
    }
}
