package com.galrobex.yasmart.tools.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * Wraps one Realm instance; every method runs on the instance the constructor opened, and close()
 * must be called to release it.
 */
public class RealmHelper {
    public static final String DB_NAME = "galrobex.realm";
    /**
     * Realm实例
     */
    private Realm mRealm;

    public RealmHelper(Context context) {
        // The context argument is unused; the default Realm configuration decides which file is
        // opened.
        mRealm = Realm.getDefaultInstance();
    }


    /**
     * 添加数据
     * @param realmObject
     * @param <T>
     */
    public <T extends RealmModel> void addOneData(final T realmObject) {
        try {
            // If copyToRealm throws, the transaction may still be open, so the fallback below
            // inserts and commits inside that same transaction. If that fails too (for example a
            // primary key already stored), the transaction is cancelled so later writes can begin
            // their own.
            mRealm.beginTransaction();
            mRealm.copyToRealm(realmObject);
            mRealm.commitTransaction();
        } catch (Exception e) {
            try {
                mRealm.insert(realmObject);
                mRealm.commitTransaction();
            }catch (Exception e1){
                if (mRealm.isInTransaction()) {
                    mRealm.cancelTransaction();
                }
            }
        }
    }

    /**
     * 列表添加
     * @param <E>
     */
    public <E extends RealmModel> void addList(Iterable<E> value) {
        mRealm.beginTransaction();
        mRealm.copyToRealm(value);
        mRealm.commitTransaction();
    }

    /**
     * 删除数据
     *
     * @param clazz 数据表对应的类
     * @param t     删除条件的辅助类
     * @param field 字段
     * @param value 字段对应的值
     */
    public <T extends RealmModel> void deleteOneData(Class<T> clazz, T t, String field, String value) {
        // findFirst returns null when no row matches: then there is nothing to delete. The cast
        // assumes the model class extends RealmObject.
        RealmObject record = (RealmObject) mRealm.where(clazz).equalTo(field, value).findFirst();
        if (record == null) {
            return;
        }
        mRealm.beginTransaction();
        record.deleteFromRealm();
        mRealm.commitTransaction();
    }


    /**
     * 删除数据表中所有数据
     *  @param realmObject 数据表对应的对象
     * @param clazz 数据表对应的类
     */
    public <T extends RealmModel> void deleteOneformAllDatas(T realmObject,Class<T> clazz) {
        // This replaces the instance held by this helper without closing the previous one.
        mRealm = Realm.getDefaultInstance();
        final RealmResults<T> realmResults = mRealm.where(clazz).findAll();
        // executeTransaction commits on success and cancels if execute throws.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmResults.deleteAllFromRealm();
            }
        });
    }

    /**
     * 更新数据
     *
     * @param realmObject 更新条件的辅助类
     * @param clazz 数据表对应的类
     * @param field 字段
     * @param value 字段对应的值
     */
    public <T extends RealmModel> void updateOneData(T realmObject,Class<T> clazz, String field, String value, String field1, String value1, String field2) {
        // The result is discarded and the transaction holds no changes, so this overload writes
        // nothing.
        mRealm.where(clazz).equalTo(field, value).findFirst();
        mRealm.beginTransaction();
        mRealm.commitTransaction();
    }
    /**
     * 更新数据
     *
     * @param realmObject 更新的数据辅助类
     */
    public <T extends RealmModel> void updateOneData(T realmObject) {
        mRealm.beginTransaction();
        // This requires the model to have a primary key; an existing row with that key is
        // overwritten.
        mRealm.copyToRealmOrUpdate(realmObject);
        mRealm.commitTransaction();
    }

    /**
     * 查找所有数据
     *
     * @param t     查询条件的辅助类
     * @param clazz 数据表对应的类
     * @return
     */
    public <T extends RealmModel> List<T> queryAllDatas(T t, Class<T> clazz,String field) {
        RealmResults<T> results = mRealm.where(clazz).findAll();
        RealmResults<T>  sorted;
        // Only this field is sorted ascending; every other field is sorted newest or largest
        // first.
        if(("homePageTranslateRecordBuildTime").equals(field)){
            sorted= results.sort(field);
        }else{
            sorted= results.sort(field, Sort.DESCENDING);
        }
        // The returned list is detached, so it stays readable after close() but edits to it are
        // not saved.
        return mRealm.copyFromRealm(sorted);
    }

    public Realm getRealm() {
        return mRealm;
    }
    /**
     * 关闭一个实例
     */
    public void close() {
        if (mRealm != null) {
            mRealm.close();
        }
    }

}
