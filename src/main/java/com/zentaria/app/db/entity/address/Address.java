/*
 * Maps a saved common address to the common_address table through OrmLite annotations, storing the
 * address text, its detail, a caller-supplied string id as primary key, and latitude and longitude
 * as doubles. The column-name constants match the annotations and can be reused when building
 * queries. OrmLite creates instances through the no-argument constructor and fills the annotated
 * fields when reading rows.
 */
package com.zentaria.app.db.entity.address;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 常用地址表
 */
@DatabaseTable(tableName = "common_address")
public class Address {
    /**
     * The annotations below take their column names from these constants, so renaming one changes
     * the stored schema.
     */
    public static final String ID_COLUMN = "id";
    public static final String ADDRESS_COLUMN = "address";
    public static final String ADDRESS_DETAIL_COLUMN = "address_detail";
    public static final String LAT_COLUMN = "lat";
    public static final String LNG_COLUMN = "lng";

    /**
     * 地址
     */
    @DatabaseField(columnName = ADDRESS_COLUMN, dataType = DataType.STRING)
    private String address;

    /**
     * 地址详情
     */
    @DatabaseField(columnName = ADDRESS_DETAIL_COLUMN, dataType = DataType.STRING)
    private String addressDetail;

    /**
     * 主键ID
     */
    @DatabaseField(columnName = ID_COLUMN, dataType = DataType.STRING, id = true, generatedId = false)
    private String id;

    /**
     * 纬度
     */
    @DatabaseField(columnName = LAT_COLUMN, dataType = DataType.DOUBLE)
    private double lat;

    /**
     * 经度
     */
    @DatabaseField(columnName = LNG_COLUMN, dataType = DataType.DOUBLE)
    private double lng;

    /**
     * Required by OrmLite to build objects for rows it reads; until filled, the strings are null
     * and the coordinates 0.0.
     */
    public Address() {
    }

    /**
     * The id must come from the caller because generatedId is false; inserting a second address
     * with an id already stored breaks the primary-key constraint and the create fails.
     */
    public Address(String address, String addressDetail, String id, double lat, double lng) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
