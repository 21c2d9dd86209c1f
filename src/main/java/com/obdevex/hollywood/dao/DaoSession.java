/*
 * Holds one working set of DAOs over a shared database. The constructor takes the configuration
 * map built by DaoMaster and clones each DAO's entry. It gives each clone an identity scope of the
 * requested type, builds the DAO from it with this session as owner, and registers the DAO under
 * its entity class so the generic session methods can find it. The cloned configs stay in private
 * fields so clear can later empty every cache. The DAOs are exposed both as public final fields
 * and through getters that return the same instances.
 */
package com.obdevex.hollywood.dao;

import com.normezo.kwatchmanager.entities.AppMessage;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.ChatMessage;
import com.normezo.kwatchmanager.entities.ChatRoomChatMessage;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.GroupChatMessage;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.IsChager;
import com.normezo.kwatchmanager.entities.IsDetached;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SMSMessage;
import com.normezo.kwatchmanager.entities.SearchText;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.SportsMessage;
import com.normezo.kwatchmanager.entities.TaobaoMessage;
import com.normezo.kwatchmanager.entities.TemperatureMsg;
import com.normezo.kwatchmanager.entities.Test;
import com.normezo.kwatchmanager.entities.WeatherMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each one owns the identity scope its DAO caches
     * entities in, and clear reaches those caches only through these references.
     */
    private final DaoConfig appMessageDaoConfig;
    private final DaoConfig authPassDaoConfig;
    private final DaoConfig authPassMsgDaoConfig;
    private final DaoConfig authPhoneDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig chatRoomChatMessageDaoConfig;
    private final DaoConfig delUserMsgDaoConfig;
    private final DaoConfig groupChatMessageDaoConfig;
    private final DaoConfig iMChatMessageDaoConfig;
    private final DaoConfig isChagerDaoConfig;
    private final DaoConfig isDetachedDaoConfig;
    private final DaoConfig isLowbatDaoConfig;
    private final DaoConfig kickUserDaoConfig;
    private final DaoConfig msgDataDaoConfig;
    private final DaoConfig ownerChangeDaoConfig;
    private final DaoConfig pushFencingDaoConfig;
    private final DaoConfig searchTextDaoConfig;
    private final DaoConfig sMSMessageDaoConfig;
    private final DaoConfig sosMsgDaoConfig;
    private final DaoConfig sportsMessageDaoConfig;
    private final DaoConfig taobaoMessageDaoConfig;
    private final DaoConfig temperatureMsgDaoConfig;
    private final DaoConfig testDaoConfig;
    private final DaoConfig weatherMessageDaoConfig;

    /**
     * The same instances the getters return. They are final, so a session keeps one DAO per entity
     * for its whole life.
     */
    public final AppMessageDao appMessageDao;
    public final AuthPassDao authPassDao;
    public final AuthPassMsgDao authPassMsgDao;
    public final AuthPhoneDao authPhoneDao;
    public final ChatMessageDao chatMessageDao;
    public final ChatRoomChatMessageDao chatRoomChatMessageDao;
    public final DelUserMsgDao delUserMsgDao;
    public final GroupChatMessageDao groupChatMessageDao;
    public final IMChatMessageDao imChatMessageDao;
    public final IsChagerDao isChagerDao;
    public final IsDetachedDao isDetachedDao;
    public final IsLowbatDao isLowbatDao;
    public final KickUserDao kickUserDao;
    public final MsgDataDao msgDataDao;
    public final OwnerChangeDao ownerChangeDao;
    public final PushFencingDao pushFencingDao;
    public final SearchTextDao searchTextDao;
    public final SMSMessageDao sMSMessageDao;
    public final SosMsgDao sosMsgDao;
    public final SportsMessageDao sportsMessageDao;
    public final TaobaoMessageDao taobaoMessageDao;
    public final TemperatureMsgDao temperatureMsgDao;
    public final TestDao testDao;
    public final WeatherMessageDao weatherMessageDao;

    /**
     * Requires a map with an entry for every DAO class used below, as DaoMaster's constructor
     * registers them. A missing key makes get return null, and the clone call then throws
     * NullPointerException before any DAO is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database in the base class so the DAOs and the session's own query and
        // transaction methods all use it.
        super(db);

        // Clones before initialising so the master's map stays untouched. Two sessions from one
        // master therefore each get their own scope, and an entity cached in one is not returned
        // by the other.
        appMessageDaoConfig = daoConfigMap.get(AppMessageDao.class).clone();
        // With IdentityScopeType.Session this attaches a cache keyed by primary key. With None no
        // scope is created, and each load builds a new object.
        appMessageDaoConfig.initIdentityScope(type);

        authPassDaoConfig = daoConfigMap.get(AuthPassDao.class).clone();
        authPassDaoConfig.initIdentityScope(type);

        authPassMsgDaoConfig = daoConfigMap.get(AuthPassMsgDao.class).clone();
        authPassMsgDaoConfig.initIdentityScope(type);

        authPhoneDaoConfig = daoConfigMap.get(AuthPhoneDao.class).clone();
        authPhoneDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatRoomChatMessageDaoConfig = daoConfigMap.get(ChatRoomChatMessageDao.class).clone();
        chatRoomChatMessageDaoConfig.initIdentityScope(type);

        delUserMsgDaoConfig = daoConfigMap.get(DelUserMsgDao.class).clone();
        delUserMsgDaoConfig.initIdentityScope(type);

        groupChatMessageDaoConfig = daoConfigMap.get(GroupChatMessageDao.class).clone();
        groupChatMessageDaoConfig.initIdentityScope(type);

        iMChatMessageDaoConfig = daoConfigMap.get(IMChatMessageDao.class).clone();
        iMChatMessageDaoConfig.initIdentityScope(type);

        isChagerDaoConfig = daoConfigMap.get(IsChagerDao.class).clone();
        isChagerDaoConfig.initIdentityScope(type);

        isDetachedDaoConfig = daoConfigMap.get(IsDetachedDao.class).clone();
        isDetachedDaoConfig.initIdentityScope(type);

        isLowbatDaoConfig = daoConfigMap.get(IsLowbatDao.class).clone();
        isLowbatDaoConfig.initIdentityScope(type);

        kickUserDaoConfig = daoConfigMap.get(KickUserDao.class).clone();
        kickUserDaoConfig.initIdentityScope(type);

        msgDataDaoConfig = daoConfigMap.get(MsgDataDao.class).clone();
        msgDataDaoConfig.initIdentityScope(type);

        ownerChangeDaoConfig = daoConfigMap.get(OwnerChangeDao.class).clone();
        ownerChangeDaoConfig.initIdentityScope(type);

        pushFencingDaoConfig = daoConfigMap.get(PushFencingDao.class).clone();
        pushFencingDaoConfig.initIdentityScope(type);

        searchTextDaoConfig = daoConfigMap.get(SearchTextDao.class).clone();
        searchTextDaoConfig.initIdentityScope(type);

        // Each block repeats the same clone-then-scope pair. Adding an entity means adding such a
        // pair plus a config field, a DAO field, a DAO construction, a registerDao call and a
        // clearIdentityScope line; otherwise that entity's cache or lookup is missing.
        sMSMessageDaoConfig = daoConfigMap.get(SMSMessageDao.class).clone();
        sMSMessageDaoConfig.initIdentityScope(type);

        sosMsgDaoConfig = daoConfigMap.get(SosMsgDao.class).clone();
        sosMsgDaoConfig.initIdentityScope(type);

        sportsMessageDaoConfig = daoConfigMap.get(SportsMessageDao.class).clone();
        sportsMessageDaoConfig.initIdentityScope(type);

        taobaoMessageDaoConfig = daoConfigMap.get(TaobaoMessageDao.class).clone();
        taobaoMessageDaoConfig.initIdentityScope(type);

        temperatureMsgDaoConfig = daoConfigMap.get(TemperatureMsgDao.class).clone();
        temperatureMsgDaoConfig.initIdentityScope(type);

        testDaoConfig = daoConfigMap.get(TestDao.class).clone();
        testDaoConfig.initIdentityScope(type);

        weatherMessageDaoConfig = daoConfigMap.get(WeatherMessageDao.class).clone();
        weatherMessageDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO picks up
        // the scope from its config when constructed. A DAO built earlier would run without the
        // cache.
        appMessageDao = new AppMessageDao(appMessageDaoConfig, this);
        authPassDao = new AuthPassDao(authPassDaoConfig, this);
        authPassMsgDao = new AuthPassMsgDao(authPassMsgDaoConfig, this);
        authPhoneDao = new AuthPhoneDao(authPhoneDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        chatRoomChatMessageDao = new ChatRoomChatMessageDao(chatRoomChatMessageDaoConfig, this);
        delUserMsgDao = new DelUserMsgDao(delUserMsgDaoConfig, this);
        groupChatMessageDao = new GroupChatMessageDao(groupChatMessageDaoConfig, this);
        imChatMessageDao = new IMChatMessageDao(iMChatMessageDaoConfig, this);
        isChagerDao = new IsChagerDao(isChagerDaoConfig, this);
        isDetachedDao = new IsDetachedDao(isDetachedDaoConfig, this);
        isLowbatDao = new IsLowbatDao(isLowbatDaoConfig, this);
        kickUserDao = new KickUserDao(kickUserDaoConfig, this);
        msgDataDao = new MsgDataDao(msgDataDaoConfig, this);
        ownerChangeDao = new OwnerChangeDao(ownerChangeDaoConfig, this);
        pushFencingDao = new PushFencingDao(pushFencingDaoConfig, this);
        searchTextDao = new SearchTextDao(searchTextDaoConfig, this);
        sMSMessageDao = new SMSMessageDao(sMSMessageDaoConfig, this);
        sosMsgDao = new SosMsgDao(sosMsgDaoConfig, this);
        sportsMessageDao = new SportsMessageDao(sportsMessageDaoConfig, this);
        taobaoMessageDao = new TaobaoMessageDao(taobaoMessageDaoConfig, this);
        temperatureMsgDao = new TemperatureMsgDao(temperatureMsgDaoConfig, this);
        testDao = new TestDao(testDaoConfig, this);
        weatherMessageDao = new WeatherMessageDao(weatherMessageDaoConfig, this);

        // Maps each entity class to its DAO so session-wide calls such as insert(entity) or
        // load(Class, key) can pick the DAO from the object's class. An entity class not
        // registered here cannot go through those calls.
        registerDao(AppMessage.class, appMessageDao);
        registerDao(AuthPass.class, authPassDao);
        registerDao(AuthPassMsg.class, authPassMsgDao);
        registerDao(AuthPhone.class, authPhoneDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(ChatRoomChatMessage.class, chatRoomChatMessageDao);
        registerDao(DelUserMsg.class, delUserMsgDao);
        registerDao(GroupChatMessage.class, groupChatMessageDao);
        registerDao(IMChatMessage.class, imChatMessageDao);
        registerDao(IsChager.class, isChagerDao);
        registerDao(IsDetached.class, isDetachedDao);
        registerDao(IsLowbat.class, isLowbatDao);
        registerDao(KickUser.class, kickUserDao);
        registerDao(MsgData.class, msgDataDao);
        registerDao(OwnerChange.class, ownerChangeDao);
        registerDao(PushFencing.class, pushFencingDao);
        registerDao(SearchText.class, searchTextDao);
        registerDao(SMSMessage.class, sMSMessageDao);
        registerDao(SosMsg.class, sosMsgDao);
        registerDao(SportsMessage.class, sportsMessageDao);
        registerDao(TaobaoMessage.class, taobaoMessageDao);
        registerDao(TemperatureMsg.class, temperatureMsgDao);
        registerDao(Test.class, testDao);
        registerDao(WeatherMessage.class, weatherMessageDao);
    }
    
    /**
     * Empties each DAO's identity scope, so later loads read rows from the database instead of
     * returning cached objects. Entities already handed out keep their current field values. Under
     * IdentityScopeType.None no scope exists, and each call here does nothing.
     */
    public void clear() {
        appMessageDaoConfig.clearIdentityScope();
        authPassDaoConfig.clearIdentityScope();
        authPassMsgDaoConfig.clearIdentityScope();
        authPhoneDaoConfig.clearIdentityScope();
        chatMessageDaoConfig.clearIdentityScope();
        chatRoomChatMessageDaoConfig.clearIdentityScope();
        delUserMsgDaoConfig.clearIdentityScope();
        groupChatMessageDaoConfig.clearIdentityScope();
        iMChatMessageDaoConfig.clearIdentityScope();
        isChagerDaoConfig.clearIdentityScope();
        isDetachedDaoConfig.clearIdentityScope();
        isLowbatDaoConfig.clearIdentityScope();
        kickUserDaoConfig.clearIdentityScope();
        msgDataDaoConfig.clearIdentityScope();
        ownerChangeDaoConfig.clearIdentityScope();
        pushFencingDaoConfig.clearIdentityScope();
        searchTextDaoConfig.clearIdentityScope();
        sMSMessageDaoConfig.clearIdentityScope();
        sosMsgDaoConfig.clearIdentityScope();
        sportsMessageDaoConfig.clearIdentityScope();
        taobaoMessageDaoConfig.clearIdentityScope();
        temperatureMsgDaoConfig.clearIdentityScope();
        testDaoConfig.clearIdentityScope();
        weatherMessageDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, identical to the public field. None of these
     * getters creates or caches anything.
     */
    public AppMessageDao getAppMessageDao() {
        return appMessageDao;
    }

    public AuthPassDao getAuthPassDao() {
        return authPassDao;
    }

    public AuthPassMsgDao getAuthPassMsgDao() {
        return authPassMsgDao;
    }

    public AuthPhoneDao getAuthPhoneDao() {
        return authPhoneDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatRoomChatMessageDao getChatRoomChatMessageDao() {
        return chatRoomChatMessageDao;
    }

    public DelUserMsgDao getDelUserMsgDao() {
        return delUserMsgDao;
    }

    public GroupChatMessageDao getGroupChatMessageDao() {
        return groupChatMessageDao;
    }

    /**
     * Returns the field spelled imChatMessageDao, whose config field is spelled
     * iMChatMessageDaoConfig. Both serve the IMChatMessage entity.
     */
    public IMChatMessageDao getIMChatMessageDao() {
        return imChatMessageDao;
    }

    public IsChagerDao getIsChagerDao() {
        return isChagerDao;
    }

    public IsDetachedDao getIsDetachedDao() {
        return isDetachedDao;
    }

    public IsLowbatDao getIsLowbatDao() {
        return isLowbatDao;
    }

    public KickUserDao getKickUserDao() {
        return kickUserDao;
    }

    public MsgDataDao getMsgDataDao() {
        return msgDataDao;
    }

    public OwnerChangeDao getOwnerChangeDao() {
        return ownerChangeDao;
    }

    public PushFencingDao getPushFencingDao() {
        return pushFencingDao;
    }

    public SearchTextDao getSearchTextDao() {
        return searchTextDao;
    }

    public SMSMessageDao getSMSMessageDao() {
        return sMSMessageDao;
    }

    public SosMsgDao getSosMsgDao() {
        return sosMsgDao;
    }

    public SportsMessageDao getSportsMessageDao() {
        return sportsMessageDao;
    }

    public TaobaoMessageDao getTaobaoMessageDao() {
        return taobaoMessageDao;
    }

    public TemperatureMsgDao getTemperatureMsgDao() {
        return temperatureMsgDao;
    }

    /**
     * Test has its own table and DAO like every other entity, and it takes part in registration
     * and in clear.
     */
    public TestDao getTestDao() {
        return testDao;
    }

    /**
     * Last of the per-entity getters. Like the others, it gives the same object on every call for
     * the life of this session.
     */
    public WeatherMessageDao getWeatherMessageDao() {
        return weatherMessageDao;
    }

}
