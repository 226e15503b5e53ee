function y = evnetix(x, ix)
  % EVNETIX  Values at the positions ix of the least-squares straight line
  % through the values of x against their positions 1..numel(x).
  if isempty(x)
    error('evnetix: x holds no values');
  end
  y = polyval(polyfit((1:numel(x))', x(:), 1), ix);
end
