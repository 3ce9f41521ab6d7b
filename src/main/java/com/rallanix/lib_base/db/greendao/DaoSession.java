/*
 * Builds, for one session, a DAO for each entity from the master's shared table configs. Each
 * config is cloned and given its own identity scope, the DAO is built on that copy, and then it is
 * registered under its entity class so the session's generic methods can find it. The configs must
 * exist before the DAOs, because each DAO takes its config in its constructor. With
 * IdentityScopeType.Session each session caches the entities it loads, so two sessions can hold
 * different objects for the same row.
 */
package com.rallanix.lib_base.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.rallanix.lib_base.db.entity.AreasModel;
import com.rallanix.lib_base.db.entity.ChatModel;
import com.rallanix.lib_base.db.entity.ConversationModel;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.db.entity.PlanModel;

/**
 * One session on the database, holding one DAO per table. Each DAO gets its own copy of the
 * table config with an identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, owned by this session alone; each holds the identity scope its DAO
     * uses.
     */
    private final DaoConfig areasModelDaoConfig;
    private final DaoConfig chatModelDaoConfig;
    private final DaoConfig conversationModelDaoConfig;
    private final DaoConfig deptModelDaoConfig;
    private final DaoConfig personModelDaoConfig;
    private final DaoConfig planModelDaoConfig;

    private final AreasModelDao areasModelDao;
    private final ChatModelDao chatModelDao;
    private final ConversationModelDao conversationModelDao;
    private final DeptModelDao deptModelDao;
    private final PersonModelDao personModelDao;
    private final PlanModelDao planModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map untouched, so sessions opened with different scope types
        // never share a cache. A DAO class that the master did not register gives null here, and
        // the clone call then fails.
        areasModelDaoConfig = daoConfigMap.get(AreasModelDao.class).clone();
        // IdentityScopeType.None leaves the config with no cache. Session gives it a new, empty
        // one.
        areasModelDaoConfig.initIdentityScope(type);

        chatModelDaoConfig = daoConfigMap.get(ChatModelDao.class).clone();
        chatModelDaoConfig.initIdentityScope(type);

        conversationModelDaoConfig = daoConfigMap.get(ConversationModelDao.class).clone();
        conversationModelDaoConfig.initIdentityScope(type);

        deptModelDaoConfig = daoConfigMap.get(DeptModelDao.class).clone();
        deptModelDaoConfig.initIdentityScope(type);

        personModelDaoConfig = daoConfigMap.get(PersonModelDao.class).clone();
        personModelDaoConfig.initIdentityScope(type);

        planModelDaoConfig = daoConfigMap.get(PlanModelDao.class).clone();
        planModelDaoConfig.initIdentityScope(type);

        // Each DAO keeps a reference to this session along with its own config.
        areasModelDao = new AreasModelDao(areasModelDaoConfig, this);
        chatModelDao = new ChatModelDao(chatModelDaoConfig, this);
        conversationModelDao = new ConversationModelDao(conversationModelDaoConfig, this);
        deptModelDao = new DeptModelDao(deptModelDaoConfig, this);
        personModelDao = new PersonModelDao(personModelDaoConfig, this);
        planModelDao = new PlanModelDao(planModelDaoConfig, this);

        // Maps each entity class to its DAO, so session calls such as insert(entity) or
        // load(DeptModel.class, id) reach the right table.
        registerDao(AreasModel.class, areasModelDao);
        registerDao(ChatModel.class, chatModelDao);
        registerDao(ConversationModel.class, conversationModelDao);
        registerDao(DeptModel.class, deptModelDao);
        registerDao(PersonModel.class, personModelDao);
        registerDao(PlanModel.class, planModelDao);
    }

    /**
     * Every getter returns the same DAO for the whole life of the session, along with its identity
     * scope.
     */
    public AreasModelDao getAreasModelDao() {
        return areasModelDao;
    }

    public ChatModelDao getChatModelDao() {
        return chatModelDao;
    }

    public ConversationModelDao getConversationModelDao() {
        return conversationModelDao;
    }

    public DeptModelDao getDeptModelDao() {
        return deptModelDao;
    }

    public PersonModelDao getPersonModelDao() {
        return personModelDao;
    }

    public PlanModelDao getPlanModelDao() {
        return planModelDao;
    }

}
