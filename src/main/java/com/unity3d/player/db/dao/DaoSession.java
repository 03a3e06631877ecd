/*
 * Holds one working DAO per entity table for a single session, each with its own copy of the
 * configuration that DaoMaster built. The constructor copies each shared config, gives the copy an
 * identity cache of the requested scope, builds the DAO on it, and registers the DAO under its
 * entity class so generic session calls can find it. clear() empties those caches together, and
 * the getters hand out the same DAO instances for the whole life of the session.
 */
package com.unity3d.player.db.dao;

import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.ConfigDb;
import com.unity3d.player.db.bean.CreditDb;
import com.unity3d.player.db.bean.CrossVersionDb;
import com.unity3d.player.db.bean.RateDb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库会话 即实体类与数据库的连接和操作者
 *
 */
public class DaoSession extends AbstractDaoSession {

	//与实体类对应的配置文件（实体类不同，配置就不同）
	private final DaoConfig configDbDaoConfig;
	private final DaoConfig adsDbDaoConfig;
	private final DaoConfig rateDbDaoConfig;
    private final DaoConfig crossVersionDbDaoConfig;
    private final DaoConfig creditDbDaoConfig;

    /**
     * Built once in the constructor and returned by every getter; all of them read and write
     * through the database passed to super.
     */
    private final ConfigDbDao configDbDao;
	private final AdsDbDao adsDbDao;
	private final RateDbDao rateDbDao;
    private final CrossVersionDbDao crossVersionDbDao;
    private final CreditDbDao creditDbDao;

    //存入配置 一般设置Session
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
    daoConfigMap) {
    	//父类方法，设置数据库
        super(db);
		//因为每个实体类都需要一份，所以需要clone一份
        configDbDaoConfig = daoConfigMap.get(ConfigDbDao.class).clone();
        // Cloning keeps this session's identity cache apart from other sessions made from the same
        // DaoMaster map. The map must contain every DAO class used here, as DaoMaster's
        // constructor registers them; otherwise get returns null and the clone throws.
        configDbDaoConfig.initIdentityScope(type);
		adsDbDaoConfig = daoConfigMap.get(AdsDbDao.class).clone();
		adsDbDaoConfig.initIdentityScope(type);
		rateDbDaoConfig = daoConfigMap.get(RateDbDao.class).clone();
        rateDbDaoConfig.initIdentityScope(type);
        crossVersionDbDaoConfig = daoConfigMap.get(CrossVersionDbDao.class).clone();
        crossVersionDbDaoConfig.initIdentityScope(type);
        creditDbDaoConfig = daoConfigMap.get(CreditDbDao.class).clone();
        creditDbDaoConfig.initIdentityScope(type);

		//初始化对应的实体表操作者
        configDbDao = new ConfigDbDao(configDbDaoConfig, this);
		adsDbDao = new AdsDbDao(adsDbDaoConfig, this);
		rateDbDao = new RateDbDao(rateDbDaoConfig, this);
        crossVersionDbDao = new CrossVersionDbDao(crossVersionDbDaoConfig, this);
        creditDbDao = new CreditDbDao(creditDbDaoConfig, this);

		//对应Key和Value 后面可以根据Key获取Value
        registerDao(ConfigDb.class, configDbDao);
        registerDao(AdsDb.class, adsDbDao);
        registerDao(RateDb.class, rateDbDao);
        registerDao(CrossVersionDb.class, crossVersionDbDao);
        registerDao(CreditDb.class, creditDbDao);
    }

    //清除所有实体的身份缓存
    public void clear() {
        // Cached entities are dropped, so later loads build fresh objects from the database rows
        // instead of returning earlier instances.
        configDbDaoConfig.clearIdentityScope();
        adsDbDaoConfig.clearIdentityScope();
        rateDbDaoConfig.clearIdentityScope();
        crossVersionDbDaoConfig.clearIdentityScope();
        creditDbDaoConfig.clearIdentityScope();
    }

    public ConfigDbDao getConfigDbDao() {
        return configDbDao;
    }

	public AdsDbDao getAdsDbDao() {
		return adsDbDao;
	}

	public RateDbDao getRateDbDao() {
		return rateDbDao;
	}

    public CrossVersionDbDao getCrossVersionDbDao() {
        return crossVersionDbDao;
    }

    public CreditDbDao getCreditDbDao() {
        return creditDbDao;
    }

}
