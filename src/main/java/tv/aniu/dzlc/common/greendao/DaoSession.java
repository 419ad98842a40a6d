/*
 * Builds a greenDAO session around a database. It clones the shared config for TJBeanDao, gives
 * the clone the requested identity scope, creates the DAO with it and registers it for TJBean, so
 * the session's generic entity methods reach this DAO.
 */
package tv.aniu.dzlc.common.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import tv.aniu.dzlc.common.bean.TJBean;

/**
 * greenDAO 会话：持有 TJBeanDao
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tJBeanDaoConfig;
    private final TJBeanDao tJBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set on the next line out of the config map shared with
        // other sessions; the map must hold TJBeanDao, or get returns null and this line throws.
        tJBeanDaoConfig = daoConfigMap.get(TJBeanDao.class).clone();
        tJBeanDaoConfig.initIdentityScope(type);
        tJBeanDao = new TJBeanDao(tJBeanDaoConfig, this);
        registerDao(TJBean.class, tJBeanDao);
    }
}
