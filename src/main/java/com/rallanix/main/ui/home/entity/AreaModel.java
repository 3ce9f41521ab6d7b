package com.rallanix.main.ui.home.entity;

/**
 * 行政区, one row of api/area/getlist (HomeService.areaList); no field of it is read yet.
 */
public class AreaModel {
}
