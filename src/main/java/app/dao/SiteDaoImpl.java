/*
 * Maps Site objects to and from the sites table through the Room library and the RoomDatabase
 * passed to the constructor. Writes go through one insertion adapter or two shared delete
 * statements. Each of these writes runs in a transaction that commits only if the statement
 * finishes. Reads acquire a RoomSQLiteQuery and bind its arguments once, then hand a Callable to
 * the invalidation tracker, which runs it again as LiveData after writes to sites. Every read
 * turns cursor rows into Site objects through one private converter. Booleans travel as 1, 0 or
 * NULL, and dates pass through DateConverter.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.converter.DateConverter;
import dao.SiteDao;
import entity.Site;

/**
 * Concrete SiteDao whose adapter and statements are built once in the constructor and reused
 * across calls, all against the single database handed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteDaoImpl extends SiteDao {
  // Database handle every method uses for thread checks, transactions, statement compilation and
  // change tracking.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one Site per row written; both insert and
  // insertAll go through it.
  private final EntityInsertionAdapter<Site> __insertionAdapterOfSite;

  // Reusable statement for deleteAll; each acquire is matched by a release so the statement can be
  // handed out again on the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleteById, with a single placeholder for the id value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only the SQL text and binding logic are fixed here; the adapter and both statements share the
  // database passed in.
  public SiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSite = new EntityInsertionAdapter<Site>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key replace the old row
        // instead of failing the insert. The 40 column names and 40 placeholders must stay in the
        // same order as the bind indices below, so adding a column means changing the list, a
        // placeholder and a bind call together.
        return "INSERT OR REPLACE INTO `sites` (`__id`,`id`,`name`,`code`,`secondaryCode`,`address`,`mobile`,`latitude`,`longitude`,`siteTypeId`,`siteTypeName`,`createdById`,`createdByName`,`ownerTypeId`,`ownerTypeName`,`ownerName`,`ownerPhone`,`ownerMobile`,`ownerEmail`,`marketList`,`allMarketIdList`,`image`,`productLineList`,`isApproved`,`canApprove`,`projectStatusId`,`projectStatusName`,`contactPerson`,`consultantId`,`consultantName`,`projectPropertiesListJson`,`projectPropertiesForDisplay`,`comment`,`startDate`,`endDate`,`canEdit`,`storied`,`perFloorTiles`,`perFloorSanitary`,`sampledStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by position, from index 1 for __id to 40 for sampledStatus; each property becomes
      // SQL NULL when null, otherwise its typed value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Site value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getSecondaryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondaryCode());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        // Coordinates use bindDouble so fractional values are kept; bindLong would truncate them.
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLongitude());
        }
        if (value.getSiteTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSiteTypeId());
        }
        if (value.getSiteTypeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSiteTypeName());
        }
        if (value.getCreatedById() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCreatedById());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedByName());
        }
        if (value.getOwnerTypeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOwnerTypeId());
        }
        if (value.getOwnerTypeName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOwnerTypeName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOwnerName());
        }
        if (value.getOwnerPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOwnerPhone());
        }
        if (value.getOwnerMobile() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwnerMobile());
        }
        if (value.getOwnerEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOwnerEmail());
        }
        if (value.getMarketList() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMarketList());
        }
        if (value.getAllMarketIdList() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAllMarketIdList());
        }
        if (value.getImage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImage());
        }
        if (value.getProductLineList() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getProductLineList());
        }
        // Booleans go through an Integer so three states survive: true binds 1, false binds 0 and
        // null binds NULL. The same pattern is used for canApprove at 25 and canEdit at 36.
        final Integer _tmp;
        final Boolean _tmp_1 = value.isApproved();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp);
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.getCanApprove();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_2);
        }
        if (value.getProjectStatusId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getProjectStatusId());
        }
        if (value.getProjectStatusName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getProjectStatusName());
        }
        if (value.getContactPerson() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getContactPerson());
        }
        if (value.getConsultantId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getConsultantId());
        }
        if (value.getConsultantName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getConsultantName());
        }
        if (value.getProjectPropertiesListJson() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getProjectPropertiesListJson());
        }
        if (value.getProjectPropertiesForDisplay() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getProjectPropertiesForDisplay());
        }
        if (value.getComment() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getComment());
        }
        final Long _tmp_4;
        // The start date passes through DateConverter.toTimestamp, and its Long result is bound as
        // an integer; a null result binds NULL.
        _tmp_4 = DateConverter.toTimestamp(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_5);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.getCanEdit();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_6);
        }
        // Floor counts are bound with bindLong, which widens the Integer values without loss.
        if (value.getStoried() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getStoried());
        }
        if (value.getPerFloorTiles() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getPerFloorTiles());
        }
        if (value.getPerFloorSanitary() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getPerFloorSanitary());
        }
        // Placeholder 40 is the last one; its index must match the position of sampledStatus in
        // the column list above.
        if (value.getSampledStatus() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSampledStatus());
        }
      }
    };
    // Deletes every row of sites and takes no arguments, so the compiled statement can be reused
    // as is.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sites";
        return _query;
      }
    };
    // Deletes by the id column, not by __id, so every row sharing that id is removed.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sites WHERE id = ?";
        return _query;
      }
    };
  }

  // Turns the cursor's current row into a new Site; the caller positions the cursor first and
  // closes it afterwards. Columns are found by name, so this works for any SELECT on sites,
  // whatever subset or order of columns it returns.
  private Site __entityCursorConverter_appModelSite(
      @NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a column absent from the result. Each block below checks that
    // value, so a missing column leaves the property as the no-argument constructor set it.
    final int _cursorIndexOfRowId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfSecondaryCode = cursor.getColumnIndex("secondaryCode");
    final int _cursorIndexOfAddress = cursor.getColumnIndex("address");
    final int _cursorIndexOfMobile = cursor.getColumnIndex("mobile");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfSiteTypeId = cursor.getColumnIndex("siteTypeId");
    final int _cursorIndexOfSiteTypeName = cursor.getColumnIndex("siteTypeName");
    final int _cursorIndexOfCreatedById = cursor.getColumnIndex("createdById");
    final int _cursorIndexOfCreatedByName = cursor.getColumnIndex("createdByName");
    final int _cursorIndexOfOwnerTypeId = cursor.getColumnIndex("ownerTypeId");
    final int _cursorIndexOfOwnerTypeName = cursor.getColumnIndex("ownerTypeName");
    final int _cursorIndexOfOwnerName = cursor.getColumnIndex("ownerName");
    final int _cursorIndexOfOwnerPhone = cursor.getColumnIndex("ownerPhone");
    final int _cursorIndexOfOwnerMobile = cursor.getColumnIndex("ownerMobile");
    final int _cursorIndexOfOwnerEmail = cursor.getColumnIndex("ownerEmail");
    final int _cursorIndexOfMarketList = cursor.getColumnIndex("marketList");
    final int _cursorIndexOfAllMarketIdList = cursor.getColumnIndex("allMarketIdList");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfProductLineList = cursor.getColumnIndex("productLineList");
    final int _cursorIndexOfIsApproved = cursor.getColumnIndex("isApproved");
    final int _cursorIndexOfCanApprove = cursor.getColumnIndex("canApprove");
    final int _cursorIndexOfProjectStatusId = cursor.getColumnIndex("projectStatusId");
    final int _cursorIndexOfProjectStatusName = cursor.getColumnIndex("projectStatusName");
    final int _cursorIndexOfContactPerson = cursor.getColumnIndex("contactPerson");
    final int _cursorIndexOfConsultantId = cursor.getColumnIndex("consultantId");
    final int _cursorIndexOfConsultantName = cursor.getColumnIndex("consultantName");
    final int _cursorIndexOfProjectPropertiesListJson = cursor.getColumnIndex("projectPropertiesListJson");
    final int _cursorIndexOfProjectPropertiesForDisplay = cursor.getColumnIndex("projectPropertiesForDisplay");
    final int _cursorIndexOfComment = cursor.getColumnIndex("comment");
    final int _cursorIndexOfStartDate = cursor.getColumnIndex("startDate");
    final int _cursorIndexOfEndDate = cursor.getColumnIndex("endDate");
    final int _cursorIndexOfCanEdit = cursor.getColumnIndex("canEdit");
    final int _cursorIndexOfStoried = cursor.getColumnIndex("storied");
    final int _cursorIndexOfPerFloorTiles = cursor.getColumnIndex("perFloorTiles");
    final int _cursorIndexOfPerFloorSanitary = cursor.getColumnIndex("perFloorSanitary");
    final int _cursorIndexOfSampledStatus = cursor.getColumnIndex("sampledStatus");
    final Site _entity;
    _entity = new Site();
    // Numeric columns check isNull first because getLong, getDouble and getInt return 0 for NULL,
    // which would make an absent value look like a real zero.
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
      }
      _entity.setRowId(_tmpRowId);
    }
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfCode != -1) {
      final String _tmpCode;
      _tmpCode = cursor.getString(_cursorIndexOfCode);
      _entity.setCode(_tmpCode);
    }
    if (_cursorIndexOfSecondaryCode != -1) {
      final String _tmpSecondaryCode;
      _tmpSecondaryCode = cursor.getString(_cursorIndexOfSecondaryCode);
      _entity.setSecondaryCode(_tmpSecondaryCode);
    }
    if (_cursorIndexOfAddress != -1) {
      final String _tmpAddress;
      _tmpAddress = cursor.getString(_cursorIndexOfAddress);
      _entity.setAddress(_tmpAddress);
    }
    if (_cursorIndexOfMobile != -1) {
      final String _tmpMobile;
      _tmpMobile = cursor.getString(_cursorIndexOfMobile);
      _entity.setMobile(_tmpMobile);
    }
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmpLatitude;
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      }
      _entity.setLatitude(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmpLongitude;
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      }
      _entity.setLongitude(_tmpLongitude);
    }
    if (_cursorIndexOfSiteTypeId != -1) {
      final Long _tmpSiteTypeId;
      if (cursor.isNull(_cursorIndexOfSiteTypeId)) {
        _tmpSiteTypeId = null;
      } else {
        _tmpSiteTypeId = cursor.getLong(_cursorIndexOfSiteTypeId);
      }
      _entity.setSiteTypeId(_tmpSiteTypeId);
    }
    if (_cursorIndexOfSiteTypeName != -1) {
      final String _tmpSiteTypeName;
      _tmpSiteTypeName = cursor.getString(_cursorIndexOfSiteTypeName);
      _entity.setSiteTypeName(_tmpSiteTypeName);
    }
    if (_cursorIndexOfCreatedById != -1) {
      final Long _tmpCreatedById;
      if (cursor.isNull(_cursorIndexOfCreatedById)) {
        _tmpCreatedById = null;
      } else {
        _tmpCreatedById = cursor.getLong(_cursorIndexOfCreatedById);
      }
      _entity.setCreatedById(_tmpCreatedById);
    }
    if (_cursorIndexOfCreatedByName != -1) {
      final String _tmpCreatedByName;
      _tmpCreatedByName = cursor.getString(_cursorIndexOfCreatedByName);
      _entity.setCreatedByName(_tmpCreatedByName);
    }
    if (_cursorIndexOfOwnerTypeId != -1) {
      final Long _tmpOwnerTypeId;
      if (cursor.isNull(_cursorIndexOfOwnerTypeId)) {
        _tmpOwnerTypeId = null;
      } else {
        _tmpOwnerTypeId = cursor.getLong(_cursorIndexOfOwnerTypeId);
      }
      _entity.setOwnerTypeId(_tmpOwnerTypeId);
    }
    if (_cursorIndexOfOwnerTypeName != -1) {
      final String _tmpOwnerTypeName;
      _tmpOwnerTypeName = cursor.getString(_cursorIndexOfOwnerTypeName);
      _entity.setOwnerTypeName(_tmpOwnerTypeName);
    }
    if (_cursorIndexOfOwnerName != -1) {
      final String _tmpOwnerName;
      _tmpOwnerName = cursor.getString(_cursorIndexOfOwnerName);
      _entity.setOwnerName(_tmpOwnerName);
    }
    if (_cursorIndexOfOwnerPhone != -1) {
      final String _tmpOwnerPhone;
      _tmpOwnerPhone = cursor.getString(_cursorIndexOfOwnerPhone);
      _entity.setOwnerPhone(_tmpOwnerPhone);
    }
    if (_cursorIndexOfOwnerMobile != -1) {
      final String _tmpOwnerMobile;
      _tmpOwnerMobile = cursor.getString(_cursorIndexOfOwnerMobile);
      _entity.setOwnerMobile(_tmpOwnerMobile);
    }
    if (_cursorIndexOfOwnerEmail != -1) {
      final String _tmpOwnerEmail;
      _tmpOwnerEmail = cursor.getString(_cursorIndexOfOwnerEmail);
      _entity.setOwnerEmail(_tmpOwnerEmail);
    }
    if (_cursorIndexOfMarketList != -1) {
      final String _tmpMarketList;
      _tmpMarketList = cursor.getString(_cursorIndexOfMarketList);
      _entity.setMarketList(_tmpMarketList);
    }
    if (_cursorIndexOfAllMarketIdList != -1) {
      final String _tmpAllMarketIdList;
      _tmpAllMarketIdList = cursor.getString(_cursorIndexOfAllMarketIdList);
      _entity.setAllMarketIdList(_tmpAllMarketIdList);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(_cursorIndexOfImage);
      _entity.setImage(_tmpImage);
    }
    if (_cursorIndexOfProductLineList != -1) {
      final String _tmpProductLineList;
      _tmpProductLineList = cursor.getString(_cursorIndexOfProductLineList);
      _entity.setProductLineList(_tmpProductLineList);
    }
    if (_cursorIndexOfIsApproved != -1) {
      final Boolean _tmpIsApproved;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsApproved)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsApproved);
      }
      if (_tmp == null) {
        _tmpIsApproved = null;
      } else {
        // Any nonzero integer reads as true, so a stored 2 gives true and 0 gives false; a NULL
        // cell was caught above and stays null.
        _tmpIsApproved = _tmp != 0;
      }
      _entity.setApproved(_tmpIsApproved);
    }
    if (_cursorIndexOfCanApprove != -1) {
      final Boolean _tmpCanApprove;
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfCanApprove)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfCanApprove);
      }
      if (_tmp_1 == null) {
        _tmpCanApprove = null;
      } else {
        _tmpCanApprove = _tmp_1 != 0;
      }
      _entity.setCanApprove(_tmpCanApprove);
    }
    if (_cursorIndexOfProjectStatusId != -1) {
      final Long _tmpProjectStatusId;
      if (cursor.isNull(_cursorIndexOfProjectStatusId)) {
        _tmpProjectStatusId = null;
      } else {
        _tmpProjectStatusId = cursor.getLong(_cursorIndexOfProjectStatusId);
      }
      _entity.setProjectStatusId(_tmpProjectStatusId);
    }
    if (_cursorIndexOfProjectStatusName != -1) {
      final String _tmpProjectStatusName;
      _tmpProjectStatusName = cursor.getString(_cursorIndexOfProjectStatusName);
      _entity.setProjectStatusName(_tmpProjectStatusName);
    }
    if (_cursorIndexOfContactPerson != -1) {
      final String _tmpContactPerson;
      _tmpContactPerson = cursor.getString(_cursorIndexOfContactPerson);
      _entity.setContactPerson(_tmpContactPerson);
    }
    if (_cursorIndexOfConsultantId != -1) {
      final Long _tmpConsultantId;
      if (cursor.isNull(_cursorIndexOfConsultantId)) {
        _tmpConsultantId = null;
      } else {
        _tmpConsultantId = cursor.getLong(_cursorIndexOfConsultantId);
      }
      _entity.setConsultantId(_tmpConsultantId);
    }
    if (_cursorIndexOfConsultantName != -1) {
      final String _tmpConsultantName;
      _tmpConsultantName = cursor.getString(_cursorIndexOfConsultantName);
      _entity.setConsultantName(_tmpConsultantName);
    }
    if (_cursorIndexOfProjectPropertiesListJson != -1) {
      final String _tmpProjectPropertiesListJson;
      _tmpProjectPropertiesListJson = cursor.getString(_cursorIndexOfProjectPropertiesListJson);
      _entity.setProjectPropertiesListJson(_tmpProjectPropertiesListJson);
    }
    if (_cursorIndexOfProjectPropertiesForDisplay != -1) {
      final String _tmpProjectPropertiesForDisplay;
      _tmpProjectPropertiesForDisplay = cursor.getString(_cursorIndexOfProjectPropertiesForDisplay);
      _entity.setProjectPropertiesForDisplay(_tmpProjectPropertiesForDisplay);
    }
    if (_cursorIndexOfComment != -1) {
      final String _tmpComment;
      _tmpComment = cursor.getString(_cursorIndexOfComment);
      _entity.setComment(_tmpComment);
    }
    if (_cursorIndexOfStartDate != -1) {
      final Date _tmpStartDate;
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfStartDate)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfStartDate);
      }
      // The Long, or null for a NULL cell, goes to DateConverter.toDate, and whatever that returns
      // becomes the start date; endDate below follows the same path.
      _tmpStartDate = DateConverter.toDate(_tmp_2);
      _entity.setStartDate(_tmpStartDate);
    }
    if (_cursorIndexOfEndDate != -1) {
      final Date _tmpEndDate;
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfEndDate)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfEndDate);
      }
      _tmpEndDate = DateConverter.toDate(_tmp_3);
      _entity.setEndDate(_tmpEndDate);
    }
    if (_cursorIndexOfCanEdit != -1) {
      final Boolean _tmpCanEdit;
      final Integer _tmp_4;
      if (cursor.isNull(_cursorIndexOfCanEdit)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getInt(_cursorIndexOfCanEdit);
      }
      if (_tmp_4 == null) {
        _tmpCanEdit = null;
      } else {
        _tmpCanEdit = _tmp_4 != 0;
      }
      _entity.setCanEdit(_tmpCanEdit);
    }
    if (_cursorIndexOfStoried != -1) {
      final Integer _tmpStoried;
      if (cursor.isNull(_cursorIndexOfStoried)) {
        _tmpStoried = null;
      } else {
        _tmpStoried = cursor.getInt(_cursorIndexOfStoried);
      }
      _entity.setStoried(_tmpStoried);
    }
    if (_cursorIndexOfPerFloorTiles != -1) {
      final Integer _tmpPerFloorTiles;
      if (cursor.isNull(_cursorIndexOfPerFloorTiles)) {
        _tmpPerFloorTiles = null;
      } else {
        _tmpPerFloorTiles = cursor.getInt(_cursorIndexOfPerFloorTiles);
      }
      _entity.setPerFloorTiles(_tmpPerFloorTiles);
    }
    if (_cursorIndexOfPerFloorSanitary != -1) {
      final Integer _tmpPerFloorSanitary;
      if (cursor.isNull(_cursorIndexOfPerFloorSanitary)) {
        _tmpPerFloorSanitary = null;
      } else {
        _tmpPerFloorSanitary = cursor.getInt(_cursorIndexOfPerFloorSanitary);
      }
      _entity.setPerFloorSanitary(_tmpPerFloorSanitary);
    }
    if (_cursorIndexOfSampledStatus != -1) {
      final String _tmpSampledStatus;
      _tmpSampledStatus = cursor.getString(_cursorIndexOfSampledStatus);
      _entity.setSampledStatus(_tmpSampledStatus);
    }
    return _entity;
  }

  // Deletes all rows whose id equals the argument. A null id binds NULL, and id = NULL is never
  // true in SQL, so deleteById(null) removes nothing.
  @Override
  public void deleteById(final Long id) {
    // Throws when called on the main thread unless the database allows main-thread queries, so
    // callers must run this on a background thread.
    __db.assertNotMainThread();
    // The shared statement is taken before the transaction and handed back in the finally block,
    // so it is returned for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Empties the sites table in one statement and one transaction. It uses the same main-thread
  // check and release-in-finally order as deleteById.
  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Wraps the inherited replace in one transaction, so everything it writes commits together, or
  // rolls back together if it throws.
  @Override
  public void replace(final Long id, final Site site) {
    __db.beginTransaction();
    try {
      super.replace(id, site);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Observes the row with the given id. The value is null when no row matches, which includes a
  // null id. If several rows share the id, only the first one the cursor returns is mapped.
  @Override
  public LiveData<Site> observeById(final Long id) {
    final String _sql = "SELECT * FROM sites WHERE id=?";
    // A pooled query with one argument slot; it is bound once here and reused on every run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The tracker runs the callable on a background executor after any write to sites, even one
    // that does not touch this row, and posts the resulting Site. The false flag means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<Site>() {
      @Override
      public Site call() {
        // Each run opens a fresh cursor and closes it in finally, so a failure while mapping does
        // not leave it open.
        final Cursor _cursor_1 = DBUtil.query(__db, _statement, false, null);
        try {
          final Site _result;
          if (_cursor_1.moveToFirst()) {
            _result = __entityCursorConverter_appModelSite(_cursor_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor_1.close();
        }
      }

      // Returns the pooled query only when the callable is garbage collected; releasing it sooner
      // would let the pool rebind it while this LiveData can still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes sites that pass up to six filters, sorted by name ascending. Site type, owner type
  // and consultant are skipped when null; status, canApprove and marketExec follow the rules in
  // the SQL.
  @Override
  public LiveData<List<Site>> observeFiltered(final Boolean status, final Boolean canApprove,
      final Long siteType, final Long ownerType, final Long consultantId, final String marketExec) {
    // Each argument appears twice in the SQL, so its placeholders come in pairs. A null status
    // keeps only rows where isApproved is NULL, true keeps isApproved = 1 and false keeps 0.
    // canApprove filters only when it is true (? = 1); false or null fall to ELSE 1=1 and keep
    // every row. The ? IS NULL tests let a null id argument match all rows.
    final String _sql = "SELECT * FROM sites WHERE CASE WHEN ? IS NULL THEN isApproved IS NULL ELSE isApproved = ? END AND (CASE WHEN ? = 1 THEN canApprove = ? ELSE 1=1 END) AND (? IS NULL OR sites.siteTypeId = ?) AND (? IS NULL OR sites.ownerTypeId = ?) AND (? IS NULL OR sites.consultantId = ?) AND allMarketIdList LIKE ('%' || ? || '%') ORDER BY name ASC";
    // Eleven slots, one for each ? in the SQL above; this count must change whenever a placeholder
    // is added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    // Arguments 1 and 2 both receive status as 1, 0 or NULL, once for the WHEN test and once for
    // the comparison.
    int _argIndex = 1;
    final Integer _tmp;
    if (status == null) {
      _tmp = null;
    } else {
      _tmp = status ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1;
    if (status == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = status ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Arguments 3 and 4 both receive canApprove; with false, the WHEN compares 0 = 1, so no
    // canApprove filter applies.
    _argIndex = 3;
    final Integer _tmp_2;
    if (canApprove == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = canApprove ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final Integer _tmp_3;
    if (canApprove == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = canApprove ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // Arguments 5 to 10 bind each id twice, once for the IS NULL test and once for the equality;
    // for example, siteType 7 keeps only rows whose siteTypeId is 7.
    _argIndex = 5;
    if (siteType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteType);
    }
    _argIndex = 6;
    if (siteType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteType);
    }
    _argIndex = 7;
    if (ownerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ownerType);
    }
    _argIndex = 8;
    if (ownerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ownerType);
    }
    _argIndex = 9;
    if (consultantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, consultantId);
    }
    _argIndex = 10;
    if (consultantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, consultantId);
    }
    // The last argument feeds a LIKE substring test on allMarketIdList, so "12" matches "3,12,40".
    // A null marketExec makes the pattern NULL, and then no row matches. An empty string gives
    // "%%", which matches every row whose allMarketIdList is not NULL.
    _argIndex = 11;
    if (marketExec == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, marketExec);
    }
    // Same invalidation pattern as observeById; the list is rebuilt from scratch on each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<List<Site>>() {
      @Override
      public List<Site> call() {
        final Cursor _cursor_1 = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity comes from the row count; an empty result yields an empty list, never null.
          final List<Site> _result = new ArrayList<Site>(_cursor_1.getCount());
          while(_cursor_1.moveToNext()) {
            final Site _item;
            _item = __entityCursorConverter_appModelSite(_cursor_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor_1.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes rows with isApproved = 1, ordered by siteTypeName and then name; rows holding 0 or
  // NULL are left out.
  @Override
  public LiveData<List<Site>> observeApproved() {
    final String _sql = "SELECT * FROM sites WHERE isApproved = 1 ORDER BY siteTypeName, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<List<Site>>() {
      @Override
      public List<Site> call() {
        final Cursor _cursor_1 = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Site> _result = new ArrayList<Site>(_cursor_1.getCount());
          while(_cursor_1.moveToNext()) {
            final Site _item;
            _item = __entityCursorConverter_appModelSite(_cursor_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor_1.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Writes one Site through the INSERT OR REPLACE adapter in its own transaction, after the
  // main-thread check; a row clashing on a key is replaced.
  @Override
  public void insert(final Site site) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSite.insert(site);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so if any row fails none are kept. An empty list
  // writes nothing and still commits. When two entries clash on a key, the one later in the list
  // stays.
  @Override
  public void insertAll(final List<Site> sites) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSite.insert(sites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Observes how many rows have isApproved NULL. These are the rows observeFiltered returns for a
  // null status, so rows holding 0 are not counted.
  @Override
  public LiveData<Integer> observeUnapprovedCount() {
    final String _sql = "SELECT COUNT(*) FROM sites WHERE isApproved IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor_1 = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY returns exactly one row, so an empty table yields 0 rather
          // than null.
          if (_cursor_1.moveToFirst()) {
            final Integer _tmp;
            if (_cursor_1.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor_1.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor_1.close();
        }
      }

      // Releases the pooled query once the callable is collected, as the other observe methods do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
