package app.control.db;

/**
 * Room DAO type of the AppControl table; AppControlDaoImpl implements it. The caches run their queries through the
 * implementation's database and adapters, so the interface declares no methods.
 */
public interface AppControlDao {
}
