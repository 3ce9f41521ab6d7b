/*
 * Maps PersonModel objects to rows of the PERSON_MODEL SQLite table by filling in the hooks of
 * greenDAO's AbstractDao, which calls them when it writes, loads or refreshes entities. One
 * position number ties everything together: the Properties ordinal, the column's place in
 * createTable, the 1-based statement index (ordinal plus one) and the 0-based cursor column
 * (offset plus ordinal). Adding, removing or reordering a column therefore means editing all four
 * spots in step. The ID column is a non-null TEXT primary key, 62 further columns are nullable
 * TEXT and BD_ICON is a non-null INTEGER. The key is the caller-chosen String id rather than a
 * SQLite rowid, and the table must exist through createTable before any row is written or read.
 */
package com.rallanix.lib_base.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallanix.lib_base.db.entity.PersonModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type means the key always comes from the entity's own id and never from the rowid
 * SQLite assigns, which is why updateKeyAfterInsert and getKey below both answer with getId().
 */
public class PersonModelDao extends AbstractDao<PersonModel, String> {

    /**
     * Table name offered for building queries; createTable and dropTable write the same name
     * literally inside their SQL, so renaming the table means changing this constant and both
     * statements together.
     */
    public static final String TABLENAME = "PERSON_MODEL";

    /**
     * Properties of entity PersonModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, a primary-key
         * flag and the column name. Id is the only property flagged as primary key; ordinal 0 puts
         * it at statement index 1 and at cursor column offset + 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Ordinals run from 0 to 63 with no gaps, in declaration order, and every method below
         * depends on that matching the column order in createTable; a new property needs the next
         * free ordinal and its column appended at the same position.
         */
        public final static Property Letters = new Property(1, String.class, "letters", false, "LETTERS");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Account = new Property(4, String.class, "account", false, "ACCOUNT");
        /**
         * Worked mapping: Name has ordinal 5, so it is the sixth column in the table, bindValues
         * writes it at index 6 and readEntity reads it from cursor column offset + 5.
         */
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property IcCard = new Property(7, String.class, "icCard", false, "IC_CARD");
        public final static Property PositionVal = new Property(8, String.class, "positionVal", false, "POSITION_VAL");
        public final static Property PositionType = new Property(9, String.class, "positionType", false, "POSITION_TYPE");
        public final static Property Icon = new Property(10, String.class, "icon", false, "ICON");
        public final static Property DeptId = new Property(11, String.class, "deptId", false, "DEPT_ID");
        public final static Property HrType = new Property(12, String.class, "hrType", false, "HR_TYPE");
        public final static Property SuperFlag = new Property(13, String.class, "superFlag", false, "SUPER_FLAG");
        public final static Property LoginEnable = new Property(14, String.class, "loginEnable", false, "LOGIN_ENABLE");
        public final static Property ServingState = new Property(15, String.class, "servingState", false, "SERVING_STATE");
        public final static Property IdentityNo = new Property(16, String.class, "identityNo", false, "IDENTITY_NO");
        public final static Property SocStatus = new Property(17, String.class, "socStatus", false, "SOC_STATUS");
        public final static Property SocFirstFlag = new Property(18, String.class, "socFirstFlag", false, "SOC_FIRST_FLAG");
        public final static Property SocCardFlag = new Property(19, String.class, "socCardFlag", false, "SOC_CARD_FLAG");
        public final static Property SocStartDate = new Property(20, String.class, "socStartDate", false, "SOC_START_DATE");
        public final static Property HousingState = new Property(21, String.class, "housingState", false, "HOUSING_STATE");
        public final static Property HousingStartDate = new Property(22, String.class, "housingStartDate", false, "HOUSING_START_DATE");
        /**
         * Date-like properties such as this one are typed String and stored as TEXT, so the DAO
         * keeps exactly the text the entity holds; no parsing or formatting happens here, and
         * sorting by such a column follows SQLite's text comparison rather than date order.
         */
        public final static Property EnterDate = new Property(23, String.class, "enterDate", false, "ENTER_DATE");
        public final static Property ServingPactDate = new Property(24, String.class, "servingPactDate", false, "SERVING_PACT_DATE");
        public final static Property ServingPactDateEnd = new Property(25, String.class, "servingPactDateEnd", false, "SERVING_PACT_DATE_END");
        public final static Property FormalDate = new Property(26, String.class, "formalDate", false, "FORMAL_DATE");
        public final static Property FormalStatus = new Property(27, String.class, "formalStatus", false, "FORMAL_STATUS");
        public final static Property HideStatus = new Property(28, String.class, "hideStatus", false, "HIDE_STATUS");
        /**
         * Remark has ordinal 29, so bindValues writes it at index 30 and readEntity reads it from
         * offset + 29; with offset 0 that is cursor column 29.
         */
        public final static Property Remark = new Property(29, String.class, "remark", false, "REMARK");
        public final static Property EmerName = new Property(30, String.class, "emerName", false, "EMER_NAME");
        public final static Property EmerRelate = new Property(31, String.class, "emerRelate", false, "EMER_RELATE");
        public final static Property EmerMobile = new Property(32, String.class, "emerMobile", false, "EMER_MOBILE");
        public final static Property EmerWorksapce = new Property(33, String.class, "emerWorksapce", false, "EMER_WORKSAPCE");
        public final static Property EmerAddress = new Property(34, String.class, "emerAddress", false, "EMER_ADDRESS");
        public final static Property LocalType = new Property(35, String.class, "localType", false, "LOCAL_TYPE");
        public final static Property HouseType = new Property(36, String.class, "houseType", false, "HOUSE_TYPE");
        public final static Property Nation = new Property(37, String.class, "nation", false, "NATION");
        public final static Property National = new Property(38, String.class, "national", false, "NATIONAL");
        public final static Property NativePlace = new Property(39, String.class, "nativePlace", false, "NATIVE_PLACE");
        public final static Property NativeAddress = new Property(40, String.class, "nativeAddress", false, "NATIVE_ADDRESS");
        public final static Property CurrAddress = new Property(41, String.class, "currAddress", false, "CURR_ADDRESS");
        public final static Property PoliticsStatus = new Property(42, String.class, "politicsStatus", false, "POLITICS_STATUS");
        public final static Property MarriedFlag = new Property(43, String.class, "marriedFlag", false, "MARRIED_FLAG");
        public final static Property Gender = new Property(44, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(45, String.class, "birthday", false, "BIRTHDAY");
        public final static Property EduSchool = new Property(46, String.class, "eduSchool", false, "EDU_SCHOOL");
        public final static Property HomeCall = new Property(47, String.class, "homeCall", false, "HOME_CALL");
        public final static Property OrgRegistCode = new Property(48, String.class, "orgRegistCode", false, "ORG_REGIST_CODE");
        public final static Property EduLevel = new Property(49, String.class, "eduLevel", false, "EDU_LEVEL");
        public final static Property EduProfession = new Property(50, String.class, "eduProfession", false, "EDU_PROFESSION");
        public final static Property YmToken = new Property(51, String.class, "ymToken", false, "YM_TOKEN");
        public final static Property CreateTime = new Property(52, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateBy = new Property(53, String.class, "createBy", false, "CREATE_BY");
        public final static Property UpdateTime = new Property(54, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateBy = new Property(55, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property TenantId = new Property(56, String.class, "tenantId", false, "TENANT_ID");
        public final static Property SearchValue = new Property(57, String.class, "searchValue", false, "SEARCH_VALUE");
        public final static Property MultiDeptIds = new Property(58, String.class, "multiDeptIds", false, "MULTI_DEPT_IDS");
        public final static Property RoleIds = new Property(59, String.class, "roleIds", false, "ROLE_IDS");
        /**
         * Flag-like properties such as this one are also plain Strings over TEXT columns; they are
         * written and read back verbatim, so whatever values they are meant to take is decided
         * outside this DAO.
         */
        public final static Property LoadChildDept = new Property(60, String.class, "loadChildDept", false, "LOAD_CHILD_DEPT");
        public final static Property AuthorList = new Property(61, String.class, "authorList", false, "AUTHOR_LIST");
        public final static Property AuthorIds = new Property(62, String.class, "authorIds", false, "AUTHOR_IDS");
        /**
         * The only property not typed String: int.class pairs with the INTEGER NOT NULL column, so
         * bdIcon is always bound with bindLong and read with getInt and is never skipped as null.
         */
        public final static Property BdIcon = new Property(63, int.class, "bdIcon", false, "BD_ICON");
    }


    /**
     * Builds the DAO from the table configuration alone, without passing a session to the base
     * class.
     */
    public PersonModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also hands the DaoSession to the base class so this DAO
     * is tied to that session.
     */
    public PersonModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space inside the literal keeps the SQL well formed: with ifNotExists true
        // the statement starts CREATE TABLE IF NOT EXISTS "PERSON_MODEL" (, and with false it
        // starts CREATE TABLE "PERSON_MODEL" (, which SQLite rejects when the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order 0 to 63, with names double-quoted as SQL
        // identifiers. ID's NOT NULL primary key rejects any row whose id was left unbound, and
        // BD_ICON's NOT NULL matches the primitive int that is always bound. Every other column is
        // nullable TEXT, so a null entity field is stored as SQL NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_MODEL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"LETTERS\" TEXT," + // 1: letters
                "\"PINYIN\" TEXT," + // 2: pinyin
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"ACCOUNT\" TEXT," + // 4: account
                "\"NAME\" TEXT," + // 5: name
                "\"CODE\" TEXT," + // 6: code
                "\"IC_CARD\" TEXT," + // 7: icCard
                "\"POSITION_VAL\" TEXT," + // 8: positionVal
                "\"POSITION_TYPE\" TEXT," + // 9: positionType
                "\"ICON\" TEXT," + // 10: icon
                "\"DEPT_ID\" TEXT," + // 11: deptId
                "\"HR_TYPE\" TEXT," + // 12: hrType
                "\"SUPER_FLAG\" TEXT," + // 13: superFlag
                "\"LOGIN_ENABLE\" TEXT," + // 14: loginEnable
                "\"SERVING_STATE\" TEXT," + // 15: servingState
                "\"IDENTITY_NO\" TEXT," + // 16: identityNo
                "\"SOC_STATUS\" TEXT," + // 17: socStatus
                "\"SOC_FIRST_FLAG\" TEXT," + // 18: socFirstFlag
                "\"SOC_CARD_FLAG\" TEXT," + // 19: socCardFlag
                "\"SOC_START_DATE\" TEXT," + // 20: socStartDate
                "\"HOUSING_STATE\" TEXT," + // 21: housingState
                "\"HOUSING_START_DATE\" TEXT," + // 22: housingStartDate
                "\"ENTER_DATE\" TEXT," + // 23: enterDate
                "\"SERVING_PACT_DATE\" TEXT," + // 24: servingPactDate
                "\"SERVING_PACT_DATE_END\" TEXT," + // 25: servingPactDateEnd
                "\"FORMAL_DATE\" TEXT," + // 26: formalDate
                "\"FORMAL_STATUS\" TEXT," + // 27: formalStatus
                "\"HIDE_STATUS\" TEXT," + // 28: hideStatus
                "\"REMARK\" TEXT," + // 29: remark
                "\"EMER_NAME\" TEXT," + // 30: emerName
                "\"EMER_RELATE\" TEXT," + // 31: emerRelate
                "\"EMER_MOBILE\" TEXT," + // 32: emerMobile
                "\"EMER_WORKSAPCE\" TEXT," + // 33: emerWorksapce
                "\"EMER_ADDRESS\" TEXT," + // 34: emerAddress
                "\"LOCAL_TYPE\" TEXT," + // 35: localType
                "\"HOUSE_TYPE\" TEXT," + // 36: houseType
                "\"NATION\" TEXT," + // 37: nation
                "\"NATIONAL\" TEXT," + // 38: national
                "\"NATIVE_PLACE\" TEXT," + // 39: nativePlace
                "\"NATIVE_ADDRESS\" TEXT," + // 40: nativeAddress
                "\"CURR_ADDRESS\" TEXT," + // 41: currAddress
                "\"POLITICS_STATUS\" TEXT," + // 42: politicsStatus
                "\"MARRIED_FLAG\" TEXT," + // 43: marriedFlag
                "\"GENDER\" TEXT," + // 44: gender
                "\"BIRTHDAY\" TEXT," + // 45: birthday
                "\"EDU_SCHOOL\" TEXT," + // 46: eduSchool
                "\"HOME_CALL\" TEXT," + // 47: homeCall
                "\"ORG_REGIST_CODE\" TEXT," + // 48: orgRegistCode
                "\"EDU_LEVEL\" TEXT," + // 49: eduLevel
                "\"EDU_PROFESSION\" TEXT," + // 50: eduProfession
                "\"YM_TOKEN\" TEXT," + // 51: ymToken
                "\"CREATE_TIME\" TEXT," + // 52: createTime
                "\"CREATE_BY\" TEXT," + // 53: createBy
                "\"UPDATE_TIME\" TEXT," + // 54: updateTime
                "\"UPDATE_BY\" TEXT," + // 55: updateBy
                "\"TENANT_ID\" TEXT," + // 56: tenantId
                "\"SEARCH_VALUE\" TEXT," + // 57: searchValue
                "\"MULTI_DEPT_IDS\" TEXT," + // 58: multiDeptIds
                "\"ROLE_IDS\" TEXT," + // 59: roleIds
                "\"LOAD_CHILD_DEPT\" TEXT," + // 60: loadChildDept
                "\"AUTHOR_LIST\" TEXT," + // 61: authorList
                "\"AUTHOR_IDS\" TEXT," + // 62: authorIds
                "\"BD_ICON\" INTEGER NOT NULL );"); // 63: bdIcon
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "PERSON_MODEL", which does nothing
        // when the table is missing; with false, a missing table makes the statement fail.
        // Dropping removes every stored row, and createTable must run again before the DAO can be
        // used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, one parameter per column, at
     * index ordinal + 1, because statement parameters count from 1 while Property ordinals count
     * from 0. This overload works on greenDAO's DatabaseStatement wrapper; the SQLiteStatement
     * overload below binds the same indexes and values, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonModel entity) {
        // Statements are reused from one entity to the next, so old bindings are cleared first; a
        // field skipped below because it is null then reaches the database as NULL instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();

        // If id is null, index 1 stays NULL after clearBindings and the NOT NULL primary key
        // rejects the insert, so the id must be set on the entity before it is saved.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(2, letters);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }

        String icCard = entity.getIcCard();
        if (icCard != null) {
            stmt.bindString(8, icCard);
        }

        // Every String field follows the same pattern: positionVal is ordinal 8, so it binds at
        // index 9, and a null value is skipped and stays NULL.
        String positionVal = entity.getPositionVal();
        if (positionVal != null) {
            stmt.bindString(9, positionVal);
        }

        String positionType = entity.getPositionType();
        if (positionType != null) {
            stmt.bindString(10, positionType);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }

        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(12, deptId);
        }

        String hrType = entity.getHrType();
        if (hrType != null) {
            stmt.bindString(13, hrType);
        }

        String superFlag = entity.getSuperFlag();
        if (superFlag != null) {
            stmt.bindString(14, superFlag);
        }

        String loginEnable = entity.getLoginEnable();
        if (loginEnable != null) {
            stmt.bindString(15, loginEnable);
        }

        String servingState = entity.getServingState();
        if (servingState != null) {
            stmt.bindString(16, servingState);
        }

        String identityNo = entity.getIdentityNo();
        if (identityNo != null) {
            stmt.bindString(17, identityNo);
        }

        String socStatus = entity.getSocStatus();
        if (socStatus != null) {
            stmt.bindString(18, socStatus);
        }

        String socFirstFlag = entity.getSocFirstFlag();
        if (socFirstFlag != null) {
            stmt.bindString(19, socFirstFlag);
        }

        String socCardFlag = entity.getSocCardFlag();
        if (socCardFlag != null) {
            stmt.bindString(20, socCardFlag);
        }

        String socStartDate = entity.getSocStartDate();
        if (socStartDate != null) {
            stmt.bindString(21, socStartDate);
        }

        String housingState = entity.getHousingState();
        if (housingState != null) {
            stmt.bindString(22, housingState);
        }

        String housingStartDate = entity.getHousingStartDate();
        if (housingStartDate != null) {
            stmt.bindString(23, housingStartDate);
        }

        String enterDate = entity.getEnterDate();
        if (enterDate != null) {
            stmt.bindString(24, enterDate);
        }

        String servingPactDate = entity.getServingPactDate();
        if (servingPactDate != null) {
            stmt.bindString(25, servingPactDate);
        }

        String servingPactDateEnd = entity.getServingPactDateEnd();
        if (servingPactDateEnd != null) {
            stmt.bindString(26, servingPactDateEnd);
        }

        String formalDate = entity.getFormalDate();
        if (formalDate != null) {
            stmt.bindString(27, formalDate);
        }

        String formalStatus = entity.getFormalStatus();
        if (formalStatus != null) {
            stmt.bindString(28, formalStatus);
        }

        String hideStatus = entity.getHideStatus();
        if (hideStatus != null) {
            stmt.bindString(29, hideStatus);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
        }

        String emerName = entity.getEmerName();
        if (emerName != null) {
            stmt.bindString(31, emerName);
        }

        String emerRelate = entity.getEmerRelate();
        if (emerRelate != null) {
            stmt.bindString(32, emerRelate);
        }

        String emerMobile = entity.getEmerMobile();
        if (emerMobile != null) {
            stmt.bindString(33, emerMobile);
        }

        String emerWorksapce = entity.getEmerWorksapce();
        if (emerWorksapce != null) {
            stmt.bindString(34, emerWorksapce);
        }

        String emerAddress = entity.getEmerAddress();
        if (emerAddress != null) {
            stmt.bindString(35, emerAddress);
        }

        String localType = entity.getLocalType();
        if (localType != null) {
            stmt.bindString(36, localType);
        }

        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(37, houseType);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(38, nation);
        }

        String national = entity.getNational();
        if (national != null) {
            stmt.bindString(39, national);
        }

        String nativePlace = entity.getNativePlace();
        if (nativePlace != null) {
            stmt.bindString(40, nativePlace);
        }

        String nativeAddress = entity.getNativeAddress();
        if (nativeAddress != null) {
            stmt.bindString(41, nativeAddress);
        }

        String currAddress = entity.getCurrAddress();
        if (currAddress != null) {
            stmt.bindString(42, currAddress);
        }

        // Ordinal 42, index 43. Leaving a null field unbound, rather than binding a placeholder
        // text, is what lets readEntity hand back null for this field later.
        String politicsStatus = entity.getPoliticsStatus();
        if (politicsStatus != null) {
            stmt.bindString(43, politicsStatus);
        }

        String marriedFlag = entity.getMarriedFlag();
        if (marriedFlag != null) {
            stmt.bindString(44, marriedFlag);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(45, gender);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(46, birthday);
        }

        String eduSchool = entity.getEduSchool();
        if (eduSchool != null) {
            stmt.bindString(47, eduSchool);
        }

        String homeCall = entity.getHomeCall();
        if (homeCall != null) {
            stmt.bindString(48, homeCall);
        }

        String orgRegistCode = entity.getOrgRegistCode();
        if (orgRegistCode != null) {
            stmt.bindString(49, orgRegistCode);
        }

        String eduLevel = entity.getEduLevel();
        if (eduLevel != null) {
            stmt.bindString(50, eduLevel);
        }

        String eduProfession = entity.getEduProfession();
        if (eduProfession != null) {
            stmt.bindString(51, eduProfession);
        }

        String ymToken = entity.getYmToken();
        if (ymToken != null) {
            stmt.bindString(52, ymToken);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(53, createTime);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(54, createBy);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(55, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(56, updateBy);
        }

        // tenantId is ordinal 56 and binds at 57; the gap of one between ordinal and index holds
        // through the whole method, which gives a quick check when editing any line here.
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(57, tenantId);
        }

        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(58, searchValue);
        }

        String multiDeptIds = entity.getMultiDeptIds();
        if (multiDeptIds != null) {
            stmt.bindString(59, multiDeptIds);
        }

        String roleIds = entity.getRoleIds();
        if (roleIds != null) {
            stmt.bindString(60, roleIds);
        }

        String loadChildDept = entity.getLoadChildDept();
        if (loadChildDept != null) {
            stmt.bindString(61, loadChildDept);
        }

        String authorList = entity.getAuthorList();
        if (authorList != null) {
            stmt.bindString(62, authorList);
        }

        // authorIds is the last String field, ordinal 62 at index 63; a column added after BD_ICON
        // would need index 65 here and in the other overload.
        String authorIds = entity.getAuthorIds();
        if (authorIds != null) {
            stmt.bindString(63, authorIds);
        }
        // bdIcon is a primitive int, so it is bound without a null check and widened to long by
        // bindLong; index 64 matches ordinal 63, and the NOT NULL INTEGER column always receives a
        // real value.
        stmt.bindLong(64, entity.getBdIcon());
    }

    /**
     * Same binding as the DatabaseStatement overload, but done directly on Android's
     * SQLiteStatement. Indexes, null skipping and clearing are identical, and any change to one
     * overload has to be copied to the other, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonModel entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // keep the previous entity's values in columns whose field is now null.
        stmt.clearBindings();

        // Key binding again: a null id leaves index 1 NULL, and the NOT NULL primary key rejects
        // the row.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(2, letters);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(5, account);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }

        String icCard = entity.getIcCard();
        if (icCard != null) {
            stmt.bindString(8, icCard);
        }

        String positionVal = entity.getPositionVal();
        if (positionVal != null) {
            stmt.bindString(9, positionVal);
        }

        String positionType = entity.getPositionType();
        if (positionType != null) {
            stmt.bindString(10, positionType);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }

        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(12, deptId);
        }

        String hrType = entity.getHrType();
        if (hrType != null) {
            stmt.bindString(13, hrType);
        }

        String superFlag = entity.getSuperFlag();
        if (superFlag != null) {
            stmt.bindString(14, superFlag);
        }

        String loginEnable = entity.getLoginEnable();
        if (loginEnable != null) {
            stmt.bindString(15, loginEnable);
        }

        String servingState = entity.getServingState();
        if (servingState != null) {
            stmt.bindString(16, servingState);
        }

        String identityNo = entity.getIdentityNo();
        if (identityNo != null) {
            stmt.bindString(17, identityNo);
        }

        String socStatus = entity.getSocStatus();
        if (socStatus != null) {
            stmt.bindString(18, socStatus);
        }

        String socFirstFlag = entity.getSocFirstFlag();
        if (socFirstFlag != null) {
            stmt.bindString(19, socFirstFlag);
        }

        String socCardFlag = entity.getSocCardFlag();
        if (socCardFlag != null) {
            stmt.bindString(20, socCardFlag);
        }

        String socStartDate = entity.getSocStartDate();
        if (socStartDate != null) {
            stmt.bindString(21, socStartDate);
        }

        String housingState = entity.getHousingState();
        if (housingState != null) {
            stmt.bindString(22, housingState);
        }

        String housingStartDate = entity.getHousingStartDate();
        if (housingStartDate != null) {
            stmt.bindString(23, housingStartDate);
        }

        String enterDate = entity.getEnterDate();
        if (enterDate != null) {
            stmt.bindString(24, enterDate);
        }

        String servingPactDate = entity.getServingPactDate();
        if (servingPactDate != null) {
            stmt.bindString(25, servingPactDate);
        }

        String servingPactDateEnd = entity.getServingPactDateEnd();
        if (servingPactDateEnd != null) {
            stmt.bindString(26, servingPactDateEnd);
        }

        String formalDate = entity.getFormalDate();
        if (formalDate != null) {
            stmt.bindString(27, formalDate);
        }

        String formalStatus = entity.getFormalStatus();
        if (formalStatus != null) {
            stmt.bindString(28, formalStatus);
        }

        String hideStatus = entity.getHideStatus();
        if (hideStatus != null) {
            stmt.bindString(29, hideStatus);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(30, remark);
        }

        // emerName is ordinal 30 and binds at index 31, which is EMER_NAME, the thirty-first
        // column in createTable.
        String emerName = entity.getEmerName();
        if (emerName != null) {
            stmt.bindString(31, emerName);
        }

        String emerRelate = entity.getEmerRelate();
        if (emerRelate != null) {
            stmt.bindString(32, emerRelate);
        }

        String emerMobile = entity.getEmerMobile();
        if (emerMobile != null) {
            stmt.bindString(33, emerMobile);
        }

        String emerWorksapce = entity.getEmerWorksapce();
        if (emerWorksapce != null) {
            stmt.bindString(34, emerWorksapce);
        }

        String emerAddress = entity.getEmerAddress();
        if (emerAddress != null) {
            stmt.bindString(35, emerAddress);
        }

        String localType = entity.getLocalType();
        if (localType != null) {
            stmt.bindString(36, localType);
        }

        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(37, houseType);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(38, nation);
        }

        String national = entity.getNational();
        if (national != null) {
            stmt.bindString(39, national);
        }

        String nativePlace = entity.getNativePlace();
        if (nativePlace != null) {
            stmt.bindString(40, nativePlace);
        }

        String nativeAddress = entity.getNativeAddress();
        if (nativeAddress != null) {
            stmt.bindString(41, nativeAddress);
        }

        String currAddress = entity.getCurrAddress();
        if (currAddress != null) {
            stmt.bindString(42, currAddress);
        }

        String politicsStatus = entity.getPoliticsStatus();
        if (politicsStatus != null) {
            stmt.bindString(43, politicsStatus);
        }

        String marriedFlag = entity.getMarriedFlag();
        if (marriedFlag != null) {
            stmt.bindString(44, marriedFlag);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(45, gender);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(46, birthday);
        }

        String eduSchool = entity.getEduSchool();
        if (eduSchool != null) {
            stmt.bindString(47, eduSchool);
        }

        String homeCall = entity.getHomeCall();
        if (homeCall != null) {
            stmt.bindString(48, homeCall);
        }

        String orgRegistCode = entity.getOrgRegistCode();
        if (orgRegistCode != null) {
            stmt.bindString(49, orgRegistCode);
        }

        String eduLevel = entity.getEduLevel();
        if (eduLevel != null) {
            stmt.bindString(50, eduLevel);
        }

        String eduProfession = entity.getEduProfession();
        if (eduProfession != null) {
            stmt.bindString(51, eduProfession);
        }

        // ymToken, ordinal 51, binds at 52; like every String field it is stored exactly as given,
        // with no trimming or conversion.
        String ymToken = entity.getYmToken();
        if (ymToken != null) {
            stmt.bindString(52, ymToken);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(53, createTime);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(54, createBy);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(55, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(56, updateBy);
        }

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(57, tenantId);
        }

        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(58, searchValue);
        }

        String multiDeptIds = entity.getMultiDeptIds();
        if (multiDeptIds != null) {
            stmt.bindString(59, multiDeptIds);
        }

        String roleIds = entity.getRoleIds();
        if (roleIds != null) {
            stmt.bindString(60, roleIds);
        }

        String loadChildDept = entity.getLoadChildDept();
        if (loadChildDept != null) {
            stmt.bindString(61, loadChildDept);
        }

        String authorList = entity.getAuthorList();
        if (authorList != null) {
            stmt.bindString(62, authorList);
        }

        String authorIds = entity.getAuthorIds();
        if (authorIds != null) {
            stmt.bindString(63, authorIds);
        }
        // Bound without a null check, like its twin in the other overload: 64 is ordinal 63 plus
        // one, and the NOT NULL INTEGER column always gets a concrete value.
        stmt.bindLong(64, entity.getBdIcon());
    }

    /**
     * Reads only the key column at offset + 0, so a row's key can be taken without building the
     * whole entity; a NULL cell is turned into null explicitly instead of being passed to
     * getString.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new PersonModel from the cursor's current row, where this entity's columns start at
     * offset. With offset 0, id comes from column 0 and bdIcon from column 63; with offset 10 they
     * come from columns 10 and 73. The arguments are positional, so their order must match the
     * PersonModel constructor's parameter list exactly.
     */
    @Override
    public PersonModel readEntity(Cursor cursor, int offset) {
        // Each String column is tested with isNull first so that SQL NULL becomes Java null; only
        // the last argument, bdIcon, skips that test because its column is NOT NULL and always
        // bound.
        PersonModel entity = new PersonModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // letters
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // account
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icCard
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // positionVal
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // positionType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // icon
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deptId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hrType
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // superFlag
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // loginEnable
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // servingState
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // identityNo
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // socStatus
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // socFirstFlag
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // socCardFlag
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // socStartDate
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // housingState
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // housingStartDate
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // enterDate
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // servingPactDate
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // servingPactDateEnd
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // formalDate
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // formalStatus
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // hideStatus
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remark
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // emerName
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // emerRelate
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // emerMobile
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // emerWorksapce
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // emerAddress
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // localType
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // houseType
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // nation
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // national
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // nativePlace
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // nativeAddress
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // currAddress
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // politicsStatus
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // marriedFlag
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // gender
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // birthday
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // eduSchool
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // homeCall
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // orgRegistCode
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // eduLevel
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // eduProfession
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // ymToken
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // createTime
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // createBy
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // updateTime
                cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // updateBy
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // tenantId
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // searchValue
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // multiDeptIds
                cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // roleIds
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // loadChildDept
                cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // authorList
                cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // authorIds
                cursor.getInt(offset + 63) // bdIcon
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, the id included, from the row at the given
     * offset, so the object keeps its identity while its contents are replaced. Column positions
     * are the same offset + ordinal used by the constructor-based overload above.
     */
    @Override
    public void readEntity(Cursor cursor, PersonModel entity, int offset) {
        // The id is reset along with the rest, so the instance takes on whatever key the row
        // holds, even if that differs from the key it had before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLetters(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // name comes from offset + 5, the same position bindValues wrote at index 6; both
        // overloads of readEntity and both of bindValues must agree on it.
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIcCard(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPositionVal(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPositionType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeptId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHrType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSuperFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLoginEnable(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServingState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIdentityNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSocStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSocFirstFlag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSocCardFlag(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSocStartDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHousingState(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHousingStartDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEnterDate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setServingPactDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setServingPactDateEnd(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFormalDate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFormalStatus(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHideStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRemark(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEmerName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEmerRelate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEmerMobile(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setEmerWorksapce(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setEmerAddress(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLocalType(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHouseType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNation(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setNational(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setNativePlace(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setNativeAddress(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCurrAddress(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPoliticsStatus(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setMarriedFlag(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setGender(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBirthday(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setEduSchool(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setHomeCall(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setOrgRegistCode(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setEduLevel(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setEduProfession(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setYmToken(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setCreateTime(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setCreateBy(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setUpdateTime(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setUpdateBy(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        // The null round trip matches bindValues: a field that was null when bound is stored as
        // NULL and comes back here as null.
        entity.setTenantId(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setSearchValue(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setMultiDeptIds(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setRoleIds(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setLoadChildDept(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setAuthorList(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setAuthorIds(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        // getInt is used without an isNull guard because BD_ICON is declared NOT NULL and is
        // always bound, so rows written by this DAO hold a value in this column.
        entity.setBdIcon(cursor.getInt(offset + 63));
    }

    /**
     * Called after an insert with the new SQLite rowid. Because the key is the entity's own String
     * id, rowId is not used and the id already on the entity is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PersonModel entity, long rowId) {
        return entity.getId();
    }

    /**
     * Key lookup that accepts null: a null entity gives null instead of throwing; otherwise the id
     * is returned as it is, which can itself be null for an entity that has not been given one
     * yet.
     */
    @Override
    public String getKey(PersonModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when an id is set. Unlike getKey, this calls getId on the argument directly, so it
     * requires a non-null entity.
     */
    @Override
    public boolean hasKey(PersonModel entity) {
        return entity.getId() != null;
    }

    /**
     * A fixed answer, not one worked out from the entity: it tells the base class that PersonModel
     * instances are updateable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
