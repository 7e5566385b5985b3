/*
 * Models a paged shopping-cart result as three levels of plain holders: the outer object carries
 * paging counters and a list of ListEntity groups, each group carries a product id, name, creation
 * date and its own list of OmsCartItemListEntity items, and each item carries per-item product,
 * price, quantity, stock and selection data. Values move in and out only through setters and
 * getters. No method computes, validates or links values across levels, so a group's productId is
 * never checked against its items' productId values. The two nested classes implement Serializable
 * while the outer class does not.
 */
package com.data.yjh.entity;

import java.io.Serializable;
import java.util.List;

public final class ShopCarDataEntity {
    /**
     * Null until setList runs; getList returns this same reference rather than a copy, so adding
     * or removing groups through it changes this entity.
     */
    private List<ListEntity> list;

    /**
     * The four paging counters are stored independently: the class does not derive totalPage from
     * total and pageSize or check pageNum against totalPage, and each reads 0 until its setter
     * runs.
     */
    private int pageNum;

    private int pageSize;

    private int total;

    private int totalPage;

    public final List<ListEntity> getList() {
        return list;
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final int getTotal() {
        return total;
    }

    public final int getTotalPage() {
        return totalPage;
    }

    public final void setList(List<ListEntity> list) {
        this.list = list;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One group of cart items under a single product id and name. Its fields are Strings, ints and
     * a List of the nested item type, which is also Serializable, so Java serialization can write
     * a group as long as the list implementation it holds is itself serializable.
     */
    public static final class ListEntity implements Serializable {
        private String createDate;

        /**
         * Null until setOmsCartItemList runs; the getter hands back the same list, not a copy.
         */
        private List<OmsCartItemListEntity> omsCartItemList;

        private int productId;

        private String productName;

        public final String getCreateDate() {
            return createDate;
        }

        public final List<OmsCartItemListEntity> getOmsCartItemList() {
            return omsCartItemList;
        }

        public final int getProductId() {
            return productId;
        }

        public final String getProductName() {
            return productName;
        }

        public final void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public final void setOmsCartItemList(List<OmsCartItemListEntity> omsCartItemList) {
            this.omsCartItemList = omsCartItemList;
        }

        public final void setProductId(int productId) {
            this.productId = productId;
        }

        public final void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * One cart line. Every field is set from outside and none is recomputed here, so this
         * class holds no line total of price times quantity, and quantity is never compared with
         * stock.
         */
        public static final class OmsCartItemListEntity implements Serializable {
            private String createDate;

            /**
             * deleteStatus and isInvalid are ints, not booleans; nothing in this class maps their
             * values to meanings.
             */
            private int deleteStatus;

            private int id;

            private int isInvalid;

            private String memberNickname;

            private double price;

            private String productAttr;

            private String productBrand;

            private int productCategoryId;

            private int productId;

            private String productName;

            private String productPic;

            private String productSkuCode;

            private int productSkuId;

            private String productSn;

            private String productSubTitle;

            private int quantity;

            private String sp1;

            private int stock;

            /**
             * The only boolean field; it starts false and changes only through setSelect.
             */
            private boolean isSelect;

            public final String getCreateDate() {
                return createDate;
            }

            public final int getDeleteStatus() {
                return deleteStatus;
            }

            public final int getId() {
                return id;
            }

            public final String getMemberNickname() {
                return memberNickname;
            }

            public final double getPrice() {
                return price;
            }

            public final String getProductAttr() {
                return productAttr;
            }

            public final String getProductBrand() {
                return productBrand;
            }

            public final int getProductCategoryId() {
                return productCategoryId;
            }

            public final int getProductId() {
                return productId;
            }

            public final String getProductName() {
                return productName;
            }

            public final String getProductPic() {
                return productPic;
            }

            public final String getProductSkuCode() {
                return productSkuCode;
            }

            public final int getProductSkuId() {
                return productSkuId;
            }

            public final String getProductSn() {
                return productSn;
            }

            public final String getProductSubTitle() {
                return productSubTitle;
            }

            public final int getQuantity() {
                return quantity;
            }

            public final String getSp1() {
                return sp1;
            }

            public final int getStock() {
                return stock;
            }

            /**
             * Returns the int field isInvalid unchanged; despite the is- prefix the result is an
             * int, and the matching setter is named setInvalid.
             */
            public final int isInvalid() {
                return isInvalid;
            }

            public final boolean isSelect() {
                return isSelect;
            }

            public final void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public final void setDeleteStatus(int deleteStatus) {
                this.deleteStatus = deleteStatus;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setInvalid(int invalid) {
                isInvalid = invalid;
            }

            public final void setMemberNickname(String memberNickname) {
                this.memberNickname = memberNickname;
            }

            public final void setPrice(double price) {
                this.price = price;
            }

            public final void setProductAttr(String productAttr) {
                this.productAttr = productAttr;
            }

            public final void setProductBrand(String productBrand) {
                this.productBrand = productBrand;
            }

            public final void setProductCategoryId(int productCategoryId) {
                this.productCategoryId = productCategoryId;
            }

            public final void setProductId(int productId) {
                this.productId = productId;
            }

            public final void setProductName(String productName) {
                this.productName = productName;
            }

            public final void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public final void setProductSkuCode(String productSkuCode) {
                this.productSkuCode = productSkuCode;
            }

            public final void setProductSkuId(int productSkuId) {
                this.productSkuId = productSkuId;
            }

            public final void setProductSn(String productSn) {
                this.productSn = productSn;
            }

            public final void setProductSubTitle(String productSubTitle) {
                this.productSubTitle = productSubTitle;
            }

            public final void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public final void setSelect(boolean select) {
                isSelect = select;
            }

            public final void setSp1(String sp1) {
                this.sp1 = sp1;
            }

            public final void setStock(int stock) {
                this.stock = stock;
            }

            @Override
            public String toString() {
                // Prints only productSkuId, productId, productName, productAttr and id; price,
                // quantity, stock, selection and the remaining fields are left out, and a null
                // String field prints as the text null.
                return "OmsCartItemListEntity(productSkuId=" + productSkuId + ", " + "productId=" + productId + ", " +
                      "productName=" + productName + ", productAttr=" + productAttr + ", id=" + id + ")";
            }
        }

        @Override
        public String toString() {
            // Concatenation calls the list's toString, which for standard List implementations
            // prints each item through OmsCartItemListEntity.toString; a null list prints as null,
            // and the group's own productId, productName and createDate are not shown.
            return "ListEntity(omsCartItemList=" + omsCartItemList + ")";
        }
    }
}
