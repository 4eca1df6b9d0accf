/*
 * Builds fixed sample data once, when the class is initialised: a tag list, a set of cache keys, a
 * pinned order id, and a customers structure made from customer-id/screen-state pairs. The static
 * block first builds three template orders. It then stamps out further orders by cycling through
 * those templates, and hands the combined list to the first customer. The createItem, createSpec
 * and createOrder helpers form the construction path: quantity matrix, then order line, then
 * order.
 */
package app.keyboard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class OrderSeed {

    /**
     * Seven labels; the first three are the ones KH0231's tag state marks as its own.
     */
    public static final List<String> tags = xa.l_2.R("老客户", "爽快付款", "偏好针织", "月结", "要发票", "大码需求", "常退换");

    public static final Object customers;

    /**
     * The third key names XS2609160042, the id given to mock3 below.
     */
    public static final Set<String> cacheKeys = xa.i_2.Y("tags:187", "orders:187:1", "order:XS2609160042");

    /**
     * XS2608210031 is mock2's id, so the pinned order is one of the template orders.
     */
    public static final Set<String> pinnedOrderIds = a.a_2.Y("XS2608210031");

    static {

        // Each colour row must list one quantity per size, in the size order, with null where
        // there is no stock; the six sizes here pair with six-entry rows. The order total is
        // passed in as given and is not summed from the lines.
        final var mock1 = createOrder("XS2610280017", "26-10-28", "南京路店", 7000,
                new OrderLine2[]{
                        createItem("00129", 189, createSpec(sc.a_2.w("均码"), new wa.d_2[]{new wa.d_2("黑条", sc.a_2.w("6")), new wa.d_2("白条", sc.a_2.w("4"))})),
                        createItem("00133", 259, createSpec(xa.l_2.R("S", "M", "L", "XL", "2XL", "3XL"), new wa.d_2[]{new wa.d_2("黑色", xa.l_2.R("2", "3", "4", "2", null, null)), new wa.d_2("燕麦白", xa.l_2.R(null, "2", "2", null, null, null))})),
                        createItem("00131", 229, createSpec(xa.l_2.R("28", "29", "30", "31"), new wa.d_2[]{new wa.d_2("藏青", xa.l_2.R("1", "2", "2", "1"))})),
                        createItem("00135", 159, createSpec(xa.l_2.R("M", "L"), new wa.d_2[]{new wa.d_2("雾霭蓝灰拼藏青", xa.l_2.R("2", "2"))})),
                });

        // Uses the varargs form of createOrder, which is equivalent to the explicit array that
        // mock1 passes.
        final var mock3 = createOrder("XS2609160042", "26-09-16", "总部仓", 3500,
                createItem("00134", 699, createSpec(xa.l_2.R("M", "L"), new wa.d_2[]{new wa.d_2("驼色", xa.l_2.R("2", "2"))})),
                createItem("00132", 129, createSpec(sc.a_2.w("均码"), new wa.d_2[]{new wa.d_2("藏青", sc.a_2.w("5"))})));

        final var mock2 = createOrder("XS2608210031", "26-08-21", "湖滨店", 597,
                createItem("00137", 199, createSpec(xa.l_2.R("S", "M"), new wa.d_2[]{new wa.d_2("砖红", xa.l_2.R("1", "2"))})));

        // The list order fixes which template each generated order copies: index % 3 gives 0 for
        // mock1, 1 for mock3 and 2 for mock2.
        final List<OrderTotals> baseOrders = xa.l_2.R(mock1, mock3, mock2);

        /* 依次套用三张样单，生成 08 月的补充订单 */
        final mb.a_2 range = x.g_2.G(0, 9);
        final ArrayList<OrderTotals> generated = new ArrayList<>(xa.m_2.X(range, 10));
        // The loop ends once the iterator's c flag turns false.
        final mb.b_2 iterator = (mb.b_2) range.iterator();
        while (iterator.c) {
            final int index = iterator.nextInt();
            final var template = baseOrders.get(index % 3);
            // Days count down as index grows. For example, index 4 gives day 15, id XS2608081508,
            // date 26-08-15 and template mock3 (4 % 3 = 1).
            final int day = 19 - index;
            // Unit, total and items come straight from the template, so a generated order differs
            // from its template only in id and date.
            generated.add(new OrderTotals("XS260808%02d%02d".formatted(day, index + 4), "26-08-%02d".formatted(day), template.unit, template.total(), template.items));
        }

        // The combined list becomes KH0231's order list; no other customer receives it.
        final var orders = xa.k_2.u0(baseOrders, generated);

        // KH0231 gets full statistics, a category breakdown and tags. Its per-order value of 3,857
        // equals 46,280 divided by 12, rounded. Its "其他" group's 28 is the sum of its children's
        // 18 and 10. KH0187 has null amounts, no breakdown, empty tags and one order. KH0302 uses
        // the no-argument ScreenState.
        customers = xa.x_2.M(
                new wa.d_2(
                        "KH0231",
                        new ScreenState(
                                new Analysis(
                                        xa.l_2.R(
                                                new StatEntry(
                                                        "累计成交单数",
                                                        "12 单"
                                                ),
                                                new StatEntry(
                                                        "累计成交金额",
                                                        "\u00A546,280"
                                                ),
                                                new StatEntry(
                                                        "客单价",
                                                        "\u00A53,857"
                                                ),
                                                new StatEntry(
                                                        "上次拿货",
                                                        "26-10-28"
                                                ),
                                                new StatEntry(
                                                        "欠款金额",
                                                        "\u00A5726"
                                                )
                                        ), xa.l_2.R(
                                                new Category(112, 186, "上衣", xa.t_2.a),
                                                new Category(84, 412, "外套", xa.t_2.a),
                                                new Category(56, 205, "裤装", xa.t_2.a),
                                                new Category(28, 173, "其他", xa.l_2.R(
                                                        new Category(18, 199, "裙装", xa.t_2.a),
                                                        new Category(10, 126, "配饰", xa.t_2.a)
                                                ))
                                        )
                                ),
                                new TagState(
                                        xa.l_2.R("老客户", "爽快付款", "偏好针织"),
                                        xa.l_2.R("杭州", "批发档口"),
                                        xa.l_2.R("高频拿货", "价格敏感度低", "偏好基础款"),
                                        true,
                                        true,
                                        false
                                ),
                                orders
                        )
                ),
                new wa.d_2(
                        "KH0187",
                        new ScreenState(
                                new Analysis(
                                        xa.l_2.R(
                                                new StatEntry(
                                                        "累计成交单数",
                                                        "1 单"
                                                ),
                                                new StatEntry(
                                                        "累计成交金额",
                                                        null
                                                ),
                                                new StatEntry(
                                                        "客单价",
                                                        null
                                                ),
                                                new StatEntry(
                                                        "上次拿货",
                                                        "26-10-21"
                                                ),
                                                new StatEntry(
                                                        "欠款金额",
                                                        null
                                                )
                                        ),
                                        null
                                ),
                                new TagState(
                                        xa.t_2.a,
                                        null,
                                        null,
                                        true,
                                        true,
                                        false
                                ),
                                sc.a_2.w(createOrder("XS2610210009", "26-10-21", "湖滨店", 259, createItem("00133", 259, createSpec(sc.a_2.w("M"), new wa.d_2[]{new wa.d_2("燕麦白", sc.a_2.w("1"))}))))
                        )
                ),
                new wa.d_2(
                        "KH0302",
                        new ScreenState()
                )
        );
    }

    /**
     * Looks up the product by code and builds one line with the unit price, the spec and an amount
     * of spec.total() times price. For example, a spec totalling 10 at price 189 gives 1890. The
     * last two line fields stay null.
     */
    public static OrderLine2 createItem(final String code, final int price, final Matrix2 spec) {
        /* 有图的商品用首张图的 mock:// 地址作占位图 */
        final var product = ProductCatalog.findItem(code);
        final var image = product.imageCount > 0 ? "mock://garment/%s/0".formatted(product.code) : null;

        return new OrderLine2(
                new Product3(
                        product.code,
                        product.name,
                        image != null ? new ImageItem(null, image, image) : null
                ),
                BigDecimal.valueOf(price),
                spec,
                spec.total().multiply(BigDecimal.valueOf(price)),
                null,
                null
        );
    }

    /**
     * Builds one row per entry in the given order, reading a as the colour label and b as its
     * quantity list. The casts are unchecked, so an entry whose a is not a String fails here at
     * run time.
     */
    public static Matrix2 createSpec(final List<String> sizes, final wa.d_2... entries) {
        final var rows = new ArrayList<Row>(entries.length);
        for (final wa.d_2 entry : entries) {
            rows.add(new Row((String) entry.a, (List) entry.b));
        }
        return new Matrix2(sizes, rows);
    }

    /**
     * Converts the integer total to BigDecimal and wraps the varargs lines into the order's item
     * list.
     */
    public static OrderTotals createOrder(final String orderId,
                                    final String date,
                                    final String unit,
                                    final int total,
                                    final OrderLine2... items) {
        return new OrderTotals(orderId, date, unit, BigDecimal.valueOf(total), xa.i_2.X(items));
    }
}
