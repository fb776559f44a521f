/*
 * Holds one DAO per entity for a single session, built from the master's shared configs. The
 * constructor clones each config and gives the clone the requested identity scope, so each session
 * has its own entity caches. It then registers each DAO against its entity class, which lets the
 * base session route calls given an entity to the right DAO. The relation getters in
 * SdClassification and SdClassificationType call back into these getters to reach the related DAO.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.taldevan.smalldata.greendao.SdBillBook;
import com.taldevan.smalldata.greendao.SdBudget;
import com.taldevan.smalldata.greendao.SdClassification;
import com.taldevan.smalldata.greendao.SdClassificationType;
import com.taldevan.smalldata.greendao.SdImage;
import com.taldevan.smalldata.greendao.SdTransactionChannel;
import com.taldevan.smalldata.greendao.SdTransactionDetail;
import com.taldevan.smalldata.greendao.SdTransactionTemplate;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is set once in the constructor and is returned unchanged by its getter for the
     * life of the session.
     */
    private final SdBillBookDao sdBillBookDao;
    private final SdBudgetDao sdBudgetDao;
    private final SdClassificationDao sdClassificationDao;
    private final SdClassificationTypeDao sdClassificationTypeDao;
    private final SdImageDao sdImageDao;
    private final SdTransactionChannelDao sdTransactionChannelDao;
    private final SdTransactionDetailDao sdTransactionDetailDao;
    private final SdTransactionTemplateDao sdTransactionTemplateDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // SdBillBookDao must be present in the map, or clone is called on null and throws; cloning
        // lets this session set its own identity scope without touching the master's config.
        DaoConfig sdBillBookDaoConfig = daoConfigMap.get(SdBillBookDao.class).clone();
        // With IdentityScopeType.None the DAO caches nothing; with Session it keeps loaded
        // entities keyed by primary key.
        sdBillBookDaoConfig.initIdentityScope(type);
        sdBillBookDao = new SdBillBookDao(sdBillBookDaoConfig, this);
        // Maps SdBillBook.class to this DAO, so session-wide calls given an SdBillBook find it.
        registerDao(SdBillBook.class, sdBillBookDao);

        DaoConfig sdBudgetDaoConfig = daoConfigMap.get(SdBudgetDao.class).clone();
        // The scope is set before the DAO is constructed because the DAO takes its identity scope
        // from the config when built; every block below keeps this clone, scope, construct,
        // register order.
        sdBudgetDaoConfig.initIdentityScope(type);
        sdBudgetDao = new SdBudgetDao(sdBudgetDaoConfig, this);
        registerDao(SdBudget.class, sdBudgetDao);

        DaoConfig sdClassificationDaoConfig = daoConfigMap.get(SdClassificationDao.class).clone();
        sdClassificationDaoConfig.initIdentityScope(type);
        sdClassificationDao = new SdClassificationDao(sdClassificationDaoConfig, this);
        registerDao(SdClassification.class, sdClassificationDao);

        DaoConfig sdClassificationTypeDaoConfig = daoConfigMap.get(SdClassificationTypeDao.class).clone();
        sdClassificationTypeDaoConfig.initIdentityScope(type);
        sdClassificationTypeDao = new SdClassificationTypeDao(sdClassificationTypeDaoConfig, this);
        registerDao(SdClassificationType.class, sdClassificationTypeDao);

        DaoConfig sdImageDaoConfig = daoConfigMap.get(SdImageDao.class).clone();
        sdImageDaoConfig.initIdentityScope(type);
        sdImageDao = new SdImageDao(sdImageDaoConfig, this);
        registerDao(SdImage.class, sdImageDao);

        DaoConfig sdTransactionChannelDaoConfig = daoConfigMap.get(SdTransactionChannelDao.class).clone();
        sdTransactionChannelDaoConfig.initIdentityScope(type);
        sdTransactionChannelDao = new SdTransactionChannelDao(sdTransactionChannelDaoConfig, this);
        registerDao(SdTransactionChannel.class, sdTransactionChannelDao);

        DaoConfig sdTransactionDetailDaoConfig = daoConfigMap.get(SdTransactionDetailDao.class).clone();
        sdTransactionDetailDaoConfig.initIdentityScope(type);
        sdTransactionDetailDao = new SdTransactionDetailDao(sdTransactionDetailDaoConfig, this);
        registerDao(SdTransactionDetail.class, sdTransactionDetailDao);

        DaoConfig sdTransactionTemplateDaoConfig = daoConfigMap.get(SdTransactionTemplateDao.class).clone();
        sdTransactionTemplateDaoConfig.initIdentityScope(type);
        sdTransactionTemplateDao = new SdTransactionTemplateDao(sdTransactionTemplateDaoConfig, this);
        registerDao(SdTransactionTemplate.class, sdTransactionTemplateDao);
    }

    public SdBillBookDao getSdBillBookDao() {
        return sdBillBookDao;
    }

    public SdBudgetDao getSdBudgetDao() {
        return sdBudgetDao;
    }

    public SdClassificationDao getSdClassificationDao() {
        return sdClassificationDao;
    }

    public SdClassificationTypeDao getSdClassificationTypeDao() {
        return sdClassificationTypeDao;
    }

    public SdImageDao getSdImageDao() {
        return sdImageDao;
    }

    public SdTransactionChannelDao getSdTransactionChannelDao() {
        return sdTransactionChannelDao;
    }

    /**
     * Returns the single instance built in the constructor.
     */
    public SdTransactionDetailDao getSdTransactionDetailDao() {
        return sdTransactionDetailDao;
    }

    public SdTransactionTemplateDao getSdTransactionTemplateDao() {
        return sdTransactionTemplateDao;
    }

}
