package com.data.yjh.entity

/**
 * One slice of a pie chart, as large as value is against the sum of all slices.
 */
class PieData(var value: Float)
