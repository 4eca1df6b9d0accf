/*
 * Immutable product record with identity fields, price and inventory strings, four raw lists, two
 * completeness flags, shop stock and a list preview image. copy derives a changed product from an
 * existing one: it always keeps id, code, prices and the coverage flag, and a mask chooses, field
 * by field, whether the source or the given value is used. equals and hashCode cover all thirteen
 * fields. equals dereferences productId, code and name directly, so those must be non-null, and it
 * treats the rest as nullable.
 */
package app.keyboard;

import java.util.List;

public final class Product {

	public final String productId;
	public final String code;
	public final String name;

	public final String salePrice;
	public final String totalInventory;
	public final boolean inventoryCoverageComplete;
	public final List details;
	public final List variants;
	public final List inventoryPoints;
	public final List images;
	public final boolean imagesComplete;
	public final ShopStock shopStock;
	public final ImageItem listPreview;

	public Product(String productId, String code, String name, String salePrice, String totalInventory, boolean inventoryCoverageComplete, List details, List variants, List inventoryPoints, List images, boolean imagesComplete, ShopStock shopStock, ImageItem listPreview) {
			this.productId = productId;
			this.code = code;
			this.name = name;
			this.salePrice = salePrice;
			this.totalInventory = totalInventory;
			this.inventoryCoverageComplete = inventoryCoverageComplete;
			this.details = details;
			this.variants = variants;
			this.inventoryPoints = inventoryPoints;
			this.images = images;
			this.imagesComplete = imagesComplete;
			this.shopStock = shopStock;
			this.listPreview = listPreview;
	}

	// A set bit in mask keeps the source's value for that field instead of the given one.
	public static Product copy(Product product, String name, List details, List variants, List inventoryPoints, List images, boolean imagesComplete, ShopStock shopStock, ImageItem listPreview, int mask) {
			// Bits used are 4 name, 64 details, 128 variants, 256 inventory points, 512 images,
			// 1024 imagesComplete, 2048 shopStock and 4096 listPreview, and other bits have no
			// effect. Example: mask 516 (4 + 512) keeps the old name and images and takes the
			// given value for the other six maskable fields.
			return new Product(product.productId, product.code, (mask & 4) != 0 ? product.name : name, product.salePrice, product.totalInventory, product.inventoryCoverageComplete, (mask & 64) != 0 ? product.details : details, (mask & 128) != 0 ? product.variants : variants, (mask & 256) != 0 ? product.inventoryPoints : inventoryPoints, (mask & 512) != 0 ? product.images : images, (mask & 1024) != 0 ? product.imagesComplete : imagesComplete, (mask & 2048) != 0 ? product.shopStock : shopStock, (mask & 4096) != 0 ? product.listPreview : listPreview);
	}

	public final List getDetails() {
			return details;
	}

	public final String getProductId() {
			return productId;
	}

	public final List getImages() {
			return images;
	}

	public final List getInventoryPoints() {
			return inventoryPoints;
	}

	@Override
	public final String toString() {
			return "Product(id=" + productId + ", code=" + code + ", name=" + name + ", salePrice=" + salePrice + ", totalInventory=" + totalInventory + ", inventoryCoverageComplete=" + inventoryCoverageComplete + ", details=" + details + ", variants=" + variants + ", inventoryPoints=" + inventoryPoints + ", images=" + images + ", imagesComplete=" + imagesComplete + ", shopStock=" + shopStock + ", listPreview=" + listPreview + ")";
	}

	@Override
	public final int hashCode() {
			int h = m.y_2.h(m.y_2.h(productId.hashCode() * 31, 31, code), 31, name);
			String salePrice = this.salePrice;
			// salePrice and totalInventory add 0 when null. Each step multiplies the running hash
			// by 31 before the next field is added.
			int i = (h + (salePrice == null ? 0 : salePrice.hashCode())) * 31;
			String totalInventory = this.totalInventory;
			// The flags and lists join in field order: coverage flag, details, variants, inventory
			// points, images, then imagesComplete.
			int e1 = ic.b_2.e(q.b_2.b(q.b_2.b(q.b_2.b(q.b_2.b(ic.b_2.e((i + (totalInventory == null ? 0 : totalInventory.hashCode())) * 31, 31, inventoryCoverageComplete), details,
					31), this.variants, 31), this.inventoryPoints, 31), images, 31), 31, imagesComplete);
			ShopStock shopStock = this.shopStock;
			int i1 = (e1 + (shopStock == null ? 0 : shopStock.hashCode())) * 31;
			ImageItem listPreview = this.listPreview;
			// listPreview is added last with no further multiply, the same way shopStock was added
			// before the last scaling.
			return i1 + (listPreview != null ? listPreview.hashCode() : 0);
	}

	@Override
	public final boolean equals(Object obj) {
			if (this != obj) {
					if (obj instanceof Product) {
							Product product = (Product) obj;
							// Comparison follows field order. Booleans compare by ==, nullable
							// fields go through kb.i_2.a, and the first mismatch ends the check.
							if (this.productId.equals(product.productId) && this.code.equals(product.code) && this.name.equals(product.name) && kb.i_2.a(this.salePrice, product.salePrice) && kb.i_2.a(this.totalInventory, product.totalInventory) && this.inventoryCoverageComplete == product.inventoryCoverageComplete && kb.i_2.a(this.details, product.details) && kb.i_2.a(this.variants, product.variants) && kb.i_2.a(this.inventoryPoints, product.inventoryPoints) && kb.i_2.a(this.images, product.images) && this.imagesComplete == product.imagesComplete && kb.i_2.a(this.shopStock, product.shopStock) && kb.i_2.a(this.listPreview, product.listPreview)) {
									return true;
							}
					}
					return false;
			}
			return true;
	}
}
